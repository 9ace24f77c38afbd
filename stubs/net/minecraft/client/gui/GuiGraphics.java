// Stand-in for the game's GuiGraphics: prints each string drawn with its place and colour.
package net.minecraft.client.gui;

public class GuiGraphics {
    /**
     * drawString.
     */
    public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("[draw] %d %d #%06X %s%n", x, y, color, text);
    }
}
