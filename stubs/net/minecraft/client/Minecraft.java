// Stand-in for the game's Minecraft client: its screen, options, level, font, player and key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * screen: the stand-in opens none.
     */
    public Object f_91080_;
    /**
     * options.
     */
    public final Options f_91066_ = new Options();
    /**
     * level: the integrated server's overworld, whose times the client shows.
     */
    public Level f_91073_;
    /**
     * font.
     */
    public final Font f_91062_ = new Font();
    /**
     * player.
     */
    public LocalPlayer f_91074_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    /**
     * getInstance.
     */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
