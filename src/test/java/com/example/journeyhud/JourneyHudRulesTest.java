/*
 * Checks the rules for day counting, time-of-day phases, day formats and colours. Some checks call
 * PlayerSurvivalSavedData and ClientSurvivalData directly, and others play StandInGame runs in a
 * temporary folder.
 */
package com.example.journeyhud;

import static com.example.journeyhud.StandInGame.chat;
import static com.example.journeyhud.StandInGame.draws;
import static com.example.journeyhud.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules that the jobs rest on: day counting, time-of-day phases, the day text and colours.
 */
class JourneyHudRulesTest {
    @TempDir
    Path game;

    @Test
    void countsDaysFromTicksAndAddsNothingForAClockThatWentBackwards() {
        // Days are ticks/24000 + 1, so 23999 is still day 1, 24000 is day 2, and a negative count
        // stays day 1.
        assertEquals(List.of(1, 2, 1), List.of(PlayerSurvivalSavedData.getDaysFromTicks(23999L),
                PlayerSurvivalSavedData.getDaysFromTicks(24000L), PlayerSurvivalSavedData.getDaysFromTicks(-1L)));

        UUID uuid = UUID.randomUUID();
        PlayerSurvivalSavedData data = PlayerSurvivalSavedData.load(new CompoundTag());
        // A session that ends at tick 1000 after starting at 5000 adds nothing, rather than taking
        // away 4000.
        data.startSession(uuid, 5000L);
        data.finishSession(uuid, 1000L);
        assertEquals(0L, data.getCurrentSurvivalTicks(uuid, 1000L));

        // 30000 ticks reported at time 1000 become 30000 + 18000 = 48000 at time 19000, which is
        // day 3. At an earlier time the count stays at day 2.
        ClientSurvivalData.update(30000L, 1000L);
        assertEquals(List.of(2, 3), List.of(ClientSurvivalData.getDayCount(500L), ClientSurvivalData.getDayCount(19000L)));
        ClientSurvivalData.reset();
    }

    @Test
    void namesTheTimeOfDayPhasesAtTheirBounds() throws Exception {
        long[] times = {-1, 0, 999, 1000, 5999, 6000, 11999, 12000, 12999, 13000, 21999, 22000, 24000};
        // The first action joins, then each time gets a pair: index 2i+1 sets the time and index
        // 2i+2 renders.
        String[] actions = new String[times.length * 2 + 1];
        actions[0] = "join Alex";
        for (int i = 0; i < times.length; i++) {
            actions[2 * i + 1] = "time " + times[i];
            actions[2 * i + 2] = "render";
        }

        // 7 is the length of " Time: ", so the phase name is whatever follows it.
        List<String> phases = draws(play(game, actions)).stream().filter(line -> line.contains(" Time: "))
                .map(line -> line.substring(line.indexOf(" Time: ") + 7)).toList();

        // Phase bounds: 0 starts Sunrise, 1000 Morning, 6000 Day, 12000 Evening, 13000 Night and
        // 22000 Dawn. The times -1 and 24000 wrap around to Dawn and Sunrise.
        assertEquals(List.of("Dawn", "Sunrise", "Sunrise", "Morning", "Morning", "Day", "Day", "Evening", "Evening",
                "Night", "Night", "Dawn", "Sunrise"), phases);
    }

    @Test
    void defaultDayFormatsAndBadFormatsShowTheTranslatedText() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/journeyhud-client.toml"),
                "[hud]\nshowSessionTime = false\nshowTimeOfDay = false\ntextFormat = \"Day %f\"\n");

        List<String> output = play(game, "join Alex", "render", "/jhud format Day: %d", "render",
                "/jhud format Day %d", "render");

        // A %f format from the config and the command format "Day: %d" both draw the translated
        // text. Only "Day %d" is drawn as written, at x 427-30-10 = 387.
        assertEquals(List.of("327 221 #FFFFFF Survival Day: 1", "327 221 #FFFFFF Survival Day: 1",
                "387 221 #FFFFFF Day 1"), draws(output));
    }

    @Test
    void parsesDecimalAndHexColoursAndRefusesOutOfRangeAndShortHex() throws Exception {
        List<String> output = play(game, "join Alex", "/jhud color 255", "/jhud color #00ff00",
                "/jhud color 16777216", "/jhud color #FFF");

        String invalid = "[chat error] Invalid color. Use decimal, #RRGGBB, or 0xRRGGBB.";
        // #00ff00 is read as 65280. 16777216 is one past 0xFFFFFF and #FFF has three digits, so
        // both are refused.
        assertEquals(List.of("[chat] Text color set to 255.", "[chat] Text color set to 65280.", invalid, invalid),
                chat(output));
    }
}
