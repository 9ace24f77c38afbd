// Stand-in for Forge's VanillaGuiOverlay: the game's own HUD parts, drawn in this order.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR,
    CHAT_PANEL;

    /**
     * Returns the constant itself; Forge's type() gives a NamedGuiOverlay.
     */
    public VanillaGuiOverlay type() {
        return this;
    }
}
