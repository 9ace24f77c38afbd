// Stand-in for the game's client main: a client and its integrated server in one process, driven by actions on standard input.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Unlike the game's Main, which opens a window and runs a frame loop, this one reads actions from
 * standard input, one per line, until end of input or "quit", then logs the player out and saves.
 */
public class Main {
    private static final Minecraft CLIENT = Minecraft.m_91087_();
    private static final IEventBus BUS = MinecraftForge.EVENT_BUS;
    /**
     * The game's 854x480 window at GUI scale 2.
     */
    private static final Window WINDOW = new Window(854, 480, 2);
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static CommandDispatcher<CommandSourceStack> commands;

    /**
     * Arguments: the mod's class name, then the game folder (run by default).
     */
    public static void main(String[] args) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        Path gameDirectory = Path.of(args.length > 1 ? args[1] : "run");
        FMLPaths.setGameDirectory(gameDirectory);
        ModLoader.load(args[0], CLIENT.keyMappings);
        server = new MinecraftServer(gameDirectory.resolve("world"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.equals("quit"); line = input.readLine()) {
            act(line);
        }
        if (player != null) {
            leave();
        }
        server.save();
    }

    private static void act(String line) {
        String[] words = line.split(" +");
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "join" -> join(words[1]);
            case "leave" -> leave();
            case "wait" -> tick(Integer.parseInt(words[1]));
            case "time" -> server.m_129783_().setDayTime(Long.parseLong(words[1]));
            case "die" -> {
                // The game posts a death event before respawning a player. Here death only makes a
                // new ServerPlayer with the same UUID, then posts Clone and the respawn event.
                player = new ServerPlayer(server, player.m_20148_());
                BUS.post(new PlayerEvent.Clone(player, true));
                BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
            }
            case "tp" -> {
                CLIENT.f_91074_.blockX = Integer.parseInt(words[1]);
                CLIENT.f_91074_.blockY = Integer.parseInt(words[2]);
                CLIENT.f_91074_.blockZ = Integer.parseInt(words[3]);
            }
            case "key" -> {
                // GLFW's code of a letter key is its upper-case character.
                for (KeyMapping mapping : CLIENT.keyMappings) {
                    if (mapping.getKeyCode() == Character.toUpperCase(words[1].charAt(0))) {
                        mapping.click();
                    }
                }
                tick(1);
            }
            case "f1" -> CLIENT.f_91066_.f_92062_ = !CLIENT.f_91066_.f_92062_;
            case "render" -> {
                for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                    // The game renders every frame, but here overlays are drawn only on a "render"
                    // action, each with a new GuiGraphics.
                    BUS.post(new RenderGuiOverlayEvent.Post(overlay, new GuiGraphics(), WINDOW));
                }
            }
            case "/" -> {
                try {
                    commands.execute(line.substring(1), new CommandSourceStack());
                } catch (CommandSyntaxException exception) {
                    new CommandSourceStack().m_81352_(Component.m_237113_(exception.getMessage()));
                }
            }
            default -> System.out.println("Unknown action: " + line);
        }
    }

    /**
     * The client logs in and builds its commands, then the server logs the player in.
     */
    private static void join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        CLIENT.f_91073_ = server.m_129783_();
        CLIENT.f_91074_ = new LocalPlayer(uuid);
        BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        commands = new CommandDispatcher<>();
        BUS.post(new RegisterClientCommandsEvent(commands));
        player = new ServerPlayer(server, uuid);
        BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static void leave() {
        BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player = null;
        commands = null;
        CLIENT.f_91073_ = null;
        CLIENT.f_91074_ = null;
    }

    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.m_129783_().tick();
            BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }
}
