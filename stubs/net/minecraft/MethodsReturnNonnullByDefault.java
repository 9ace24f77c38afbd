// Stand-in for the game's MethodsReturnNonnullByDefault package annotation.
package net.minecraft;

public @interface MethodsReturnNonnullByDefault {
}
