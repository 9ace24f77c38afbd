/*
 * Defines the client HUD settings as a ForgeConfigSpec built once in a static block, exposes them
 * through CLIENT and writes edits back with save. Every value lives under the hud section, and the
 * spec range-checks the offsets and the color. migrateLegacyClientConfig copies an older client
 * config file to the current name when only the old one exists.
 */
package com.example.journeyhud;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

public class JourneyHudConfig {
    /**
     * Constant names are lower-cased into the position command words, so renaming one changes what
     * players type.
     */
    public enum Position {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    /**
     * Default for textFormat and the value that format reset restores; its single %d takes the day
     * number.
     */
    public static final String DEFAULT_TEXT_FORMAT = "Survival Day: %d";
    private static final String LEGACY_CLIENT_CONFIG_FILE_NAME = "worlddayshud-client.toml";
    private static final String CLIENT_CONFIG_FILE_NAME = "journeyhud-client.toml";

    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // CLIENT must be constructed before build(), because the Client constructor defines every
        // value on the builder.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        CLIENT = new Client(builder);
        CLIENT_SPEC = builder.build();
    }

    public static class Client {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.BooleanValue showSessionTime;
        public final ForgeConfigSpec.BooleanValue showTimeOfDay;
        public final ForgeConfigSpec.BooleanValue showCoordinates;
        public final ForgeConfigSpec.EnumValue<Position> position;
        public final ForgeConfigSpec.IntValue offsetX;
        public final ForgeConfigSpec.IntValue offsetY;
        public final ForgeConfigSpec.ConfigValue<String> textFormat;
        public final ForgeConfigSpec.IntValue textColor;

        public Client(ForgeConfigSpec.Builder builder) {
            // push and pop must stay paired, or later values would land in the wrong section.
            builder.push("hud");

            enabled = builder
                    .comment("Enable or disable Journey HUD.")
                    .define("enabled", true);

            showSessionTime = builder
                    .comment("Show how long the current play session has lasted.")
                    .define("showSessionTime", true);

            showTimeOfDay = builder
                    .comment("Show the current in-game time phase, such as Morning or Night.")
                    .define("showTimeOfDay", true);

            showCoordinates = builder
                    .comment("Show the player's current block coordinates.")
                    .define("showCoordinates", false);

            position = builder
                    .comment("Choose the HUD position on screen.")
                    .defineEnum("position", Position.BOTTOM_RIGHT);

            // 0..200 matches the offset command's integer arguments.
            offsetX = builder
                    .comment("Horizontal offset from the selected screen edge.")
                    .defineInRange("offsetX", 10, 0, 200);

            offsetY = builder
                    .comment("Vertical offset from the selected screen edge.")
                    .defineInRange("offsetY", 10, 0, 200);

            textFormat = builder
                    .comment(
                            "Text format for the survival day counter. Use %d for the day number.",
                            "Examples: Survival Day: %d, Day %d"
                    )
                    .define("textFormat", DEFAULT_TEXT_FORMAT);

            // 0 to 0xFFFFFF covers 24-bit RGB only, the same bounds as isColorInRange in the color
            // command.
            textColor = builder
                    .comment("Text color in decimal RGB, for example 16777215 for white (0xFFFFFF).")
                    .defineInRange("textColor", 0xFFFFFF, 0x000000, 0xFFFFFF);

            builder.pop();
        }
    }

    public static void save() {
        CLIENT_SPEC.save();
    }

    public static void migrateLegacyClientConfig() {
        Path configDir = FMLPaths.CONFIGDIR.get();
        Path currentConfigPath = configDir.resolve(CLIENT_CONFIG_FILE_NAME);
        Path legacyConfigPath = configDir.resolve(LEGACY_CLIENT_CONFIG_FILE_NAME);

        // Copies only when the current file is absent and the legacy one exists, so an existing
        // current config is never overwritten.
        if (Files.exists(currentConfigPath) || !Files.exists(legacyConfigPath)) {
            return;
        }

        try {
            // Files.copy leaves the legacy file in place; a failure is logged as a warning and not
            // rethrown, so the caller carries on.
            Files.copy(legacyConfigPath, currentConfigPath);
            JourneyHudMod.LOGGER.info(
                    "Migrated Journey HUD client config from {} to {}",
                    LEGACY_CLIENT_CONFIG_FILE_NAME,
                    CLIENT_CONFIG_FILE_NAME
            );
        } catch (IOException exception) {
            JourneyHudMod.LOGGER.warn(
                    "Failed to migrate Journey HUD client config from {} to {}",
                    LEGACY_CLIENT_CONFIG_FILE_NAME,
                    CLIENT_CONFIG_FILE_NAME,
                    exception
            );
        }
    }
}
