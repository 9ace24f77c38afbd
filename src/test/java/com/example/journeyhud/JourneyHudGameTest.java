/*
 * Plays whole game runs through StandInGame.play and checks the printed draw lines, the chat lines
 * and the saved TOML in a temporary game folder. JUnit gives each test its own folder. Every play
 * call in one test shares that folder, so a later call reads what an earlier run saved. Expected
 * positions follow from an 854x480 window at GUI scale 2, 6-pixel characters and rows 11 pixels
 * apart.
 */
package com.example.journeyhud;

import static com.example.journeyhud.StandInGame.chat;
import static com.example.journeyhud.StandInGame.config;
import static com.example.journeyhud.StandInGame.draws;
import static com.example.journeyhud.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job of the mod, played in the stand-in game.
 */
class JourneyHudGameTest {
    /**
     * The scaled screen is 427x240. "Survival Day: 1" is 15 characters, 90 px wide, so it sits at
     * x 427-90-10 = 327. The bottom row sits at y 240-10-9 = 221.
     */
    private static final List<String> DEFAULT_HUD = List.of(
            "327 199 #FFFFFF Survival Day: 1",
            "315 210 #FFFFFF Session: 00:00:00",
            "339 221 #FFFFFF Time: Sunrise");

    @TempDir
    Path game;

    @Test
    void loadsWritesDefaultConfigAndAnswersBothCommands() throws Exception {
        List<String> output = play(game, "join Alex", "/journeyhud", "/jhud help");

        assertTrue(output.stream().anyMatch(line -> line.endsWith("Journey HUD initialized")), String.join("\n", output));
        assertTrue(chat(output).containsAll(List.of("[chat] Journey HUD status:", "[chat] Journey HUD commands:")));
        Config config = config(game);
        // These are the defaults written on first start: every toggle is on except coordinates,
        // the HUD sits 10 pixels in from the bottom-right corner, and the text is white.
        assertEquals(List.of(true, true, true, false, "BOTTOM_RIGHT", 10, 10, "Survival Day: %d", 0xFFFFFF),
                List.of(config.get("enabled"), config.get("showSessionTime"), config.get("showTimeOfDay"),
                        config.get("showCoordinates"), config.get("position"), config.get("offsetX"),
                        config.get("offsetY"), config.get("textFormat"), config.get("textColor")));
    }

    @Test
    void drawsHudAtBottomRightWithCoordinatesOnlyWhenOnAndNothingWhileGuiHidden() throws Exception {
        List<String> output = play(game, "join Alex", "wait 100", "render", "tp 12 64 -7", "/jhud coords on",
                "render", "f1", "render");

        // Coordinates add a fourth row and push the others up 11 pixels. After f1 the last render
        // draws nothing, so only seven lines appear.
        assertEquals(List.of(DEFAULT_HUD.get(0), DEFAULT_HUD.get(1), DEFAULT_HUD.get(2),
                "327 188 #FFFFFF Survival Day: 1",
                "315 199 #FFFFFF Session: 00:00:00",
                "339 210 #FFFFFF Time: Sunrise",
                "327 221 #FFFFFF XYZ: 12, 64, -7"), draws(output));
    }

    @Test
    void keyHTogglesHudAndSavesIt() throws Exception {
        List<String> output = play(game, "join Alex", "key h", "render");

        assertEquals(List.of(), draws(output));
        assertEquals(false, config(game).get("enabled"));
        // The second run reads enabled = false from the file, and pressing H again brings back the
        // default lines.
        assertEquals(DEFAULT_HUD, draws(play(game, "join Alex", "key h", "render")));
    }

    @Test
    void commandsSaveTheirValuesAndRefuseBadOnes() throws Exception {
        // The last four commands are refused. "/jhud format  " passes a one-space argument, which
        // draws the blank-format error.
        List<String> output = play(game, "join Alex", "/jhud session off", "/jhud position top_left",
                "/jhud offset 20 30", "/journeyhud color 0x00FF00", "/jhud format Journey %d", "render",
                "/jhud format reset", "/jhud color blue", "/jhud format  ", "/jhud format Day %f",
                "/jhud offset 201 0");

        // Only the render before the reset is drawn. With the session row off, two rows remain,
        // placed from the top-left at 20,30 and 11 pixels apart.
        assertEquals(List.of("20 30 #00FF00 Journey 1", "20 41 #00FF00 Time: Sunrise"), draws(output));
        assertEquals(List.of(
                "[chat error] Invalid color. Use decimal, #RRGGBB, or 0xRRGGBB.",
                "[chat error] Format cannot be blank.",
                "[chat error] Invalid format. Include a valid %d placeholder for the day number.",
                "[chat error] Integer must be between 0 and 200, found 201"),
                chat(output).subList(chat(output).size() - 4, chat(output).size()));
        Config config = config(game);
        // The refused commands changed nothing, and format reset brought back the default text.
        assertEquals(List.of(false, "TOP_LEFT", 20, 30, 0x00FF00, "Survival Day: %d"),
                List.of(config.get("showSessionTime"), config.get("position"), config.get("offsetX"),
                        config.get("offsetY"), config.get("textColor"), config.get("textFormat")));
    }

    @Test
    void survivalTimeAddsUpAcrossSessionsResetsOnDeathAndOutlastsANewGame() throws Exception {
        List<String> output = play(game, "join Alex", "wait 10000", "leave", "wait 50000", "join Alex",
                "wait 20000", "/jhud session off", "/jhud time off", "render", "die", "render", "wait 50000",
                "render");

        // Trace: 10000 ticks, then 50000 logged-out ticks that add nothing, then 20000 more, give
        // 30000 and day 30000/24000+1 = 2. Death restarts at day 1, and 50000 ticks later the
        // count is 50000/24000+1 = 3.
        assertEquals(List.of("327 221 #FFFFFF Survival Day: 2", "327 221 #FFFFFF Survival Day: 1",
                "327 221 #FFFFFF Survival Day: 3"), draws(output));
        // A fresh process reads the saved 50000 ticks and still shows day 3.
        assertEquals(List.of("327 221 #FFFFFF Survival Day: 3"), draws(play(game, "join Alex", "render")));
    }

    @Test
    void clientDayCountFollowsTheServerTotalAndCountsOn() throws Exception {
        List<String> output = play(game, "join Alex", "/jhud session off", "/jhud time off",
                "wait 30000", "leave", "time 0", "join Alex", "render", "wait 18000", "render");

        // Setting the clock to 0 between sessions does not lower the count: 30000 ticks give day
        // 2, and 18000 more make 48000, day 3.
        assertEquals(List.of("327 221 #FFFFFF Survival Day: 2", "327 221 #FFFFFF Survival Day: 3"), draws(output));
    }

    @Test
    void carriesOverLegacyConfigAndSavedData() throws Exception {
        Files.createDirectories(game.resolve("config"));
        // The config file has the old name. textColor 255 is the #0000FF seen in the expected
        // draws.
        Files.writeString(game.resolve("config/worlddayshud-client.toml"), "[hud]\nshowSessionTime = false\nshowTimeOfDay = false\ntextColor = 255\n");
        CompoundTag level = new CompoundTag();
        level.m_128356_("DayTime", 60000L);
        level.m_128356_("Time", 100000L);
        NbtIo.write(level, game.resolve("world/level.dat"));
        ListTag players = new ListTag();
        players.add(player("Alex", "AccumulatedSurvivalTicks", 48000L));
        players.add(player("Bob", "StartDayTime", 36000L));
        players.add(player("Cleo", "StartGameTime", 4000L));
        CompoundTag data = new CompoundTag();
        data.m_128365_("Players", players);
        NbtIo.write(data, game.resolve("world/data/worlddayshud_player_data.dat"));

        List<String> output = play(game, "join Alex", "render", "leave", "join Bob", "render", "leave",
                "join Cleo", "render");

        // Alex keeps 48000 ticks, day 3. Bob started at day time 36000 of 60000, giving 24000
        // ticks, day 2. Cleo started at game time 4000 of 100000, giving 96000 ticks, day 5.
        assertEquals(List.of("327 221 #0000FF Survival Day: 3", "327 221 #0000FF Survival Day: 2",
                "327 221 #0000FF Survival Day: 5"), draws(output));
        assertTrue(Files.exists(game.resolve("world/data/journeyhud_player_data.dat")));
    }

    /**
     * Builds one player entry in the old format: the player's offline UUID and one long under the
     * given key.
     */
    private static CompoundTag player(String name, String key, long ticks) {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("PlayerUuid", StandInGame.uuid(name));
        tag.m_128356_(key, ticks);
        return tag;
    }
}
