// Stand-in for Forge's KeyConflictContext: where a key mapping is active.
package net.minecraftforge.client.settings;

/**
 * Only IN_GAME here; Forge also has UNIVERSAL and GUI.
 */
public enum KeyConflictContext {
    IN_GAME
}
