package com.example.journeyhud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

/**
 * Runs the stand-in game with the mod in a JVM of its own, as `mvn exec:java` does, since the game
 * loads a mod once for each process.
 */
final class StandInGame {
    private StandInGame() {
    }

    /**
     * Plays the actions in the game folder and returns all that the game printed.
     */
    static List<String> play(Path gameDirectory, String... actions) throws Exception {
        // Each play gets a fresh JVM with this classpath. Errors are merged into the output so log
        // lines can be matched too.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                JourneyHudMod.class.getName(), gameDirectory.toString()).redirectErrorStream(true).start();
        // Closing standard input ends the game's action loop, so it logs the player out and saves
        // before exiting.
        try (Writer input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            input.write(String.join("\n", actions) + "\n");
        }
        List<String> output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).lines().toList();
        // A nonzero exit fails the test with everything the game printed.
        assertEquals(0, process.waitFor(), String.join("\n", output));
        return output;
    }

    /**
     * The strings drawn, as "x y #colour text", with the session clock read as 00:00:00.
     */
    static List<String> draws(List<String> output) {
        // Only the session text is rewritten; its x still comes from the real clock text.
        return output.stream().filter(line -> line.startsWith("[draw] "))
                .map(line -> line.substring(7).replaceAll("Session: \\d+:\\d\\d:\\d\\d", "Session: 00:00:00")).toList();
    }

    static List<String> chat(List<String> output) {
        return output.stream().filter(line -> line.startsWith("[chat")).toList();
    }

    static Config config(Path gameDirectory) throws Exception {
        try (Reader reader = Files.newBufferedReader(gameDirectory.resolve("config/journeyhud-client.toml"))) {
            return TomlFormat.instance().createParser().parse(reader).get("hud");
        }
    }

    /**
     * The game's UUID of a player who joins by that name.
     */
    static UUID uuid(String name) {
        // This is the same UUID Main gives a joining player, so data written under it is found.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
