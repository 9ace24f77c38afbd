// Stand-in for the game's Level: its day time and game time.
package net.minecraft.world.level;

public class Level {
    protected long dayTime;
    protected long gameTime;

    /**
     * getDayTime.
     */
    public long m_46468_() {
        return dayTime;
    }

    /**
     * getGameTime.
     */
    public long m_46467_() {
        return gameTime;
    }
}
