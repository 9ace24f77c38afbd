// Stand-in for the game's Window: its size in pixels and its GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /**
     * getGuiScaledWidth.
     */
    public int m_85445_() {
        // This floors; the game rounds up.
        return width / guiScale;
    }

    /**
     * getGuiScaledHeight.
     */
    public int m_85446_() {
        return height / guiScale;
    }
}
