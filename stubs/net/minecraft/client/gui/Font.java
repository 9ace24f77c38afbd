// Stand-in for the game's Font: 9 pixels a line, 6 pixels a character.
package net.minecraft.client.gui;

public class Font {
    /**
     * lineHeight.
     */
    public final int f_92715_ = 9;

    /**
     * width.
     */
    public int m_92895_(String text) {
        // Real glyph widths vary.
        return text.length() * 6;
    }
}
