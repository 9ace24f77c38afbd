/*
 * Builds the client command tree that reads and edits the HUD settings in JourneyHudConfig.CLIENT.
 * register adds the same tree under two root names. Each leaf calls one handler, which sets a
 * config value, calls JourneyHudConfig.save and replies through the command source. Handlers
 * return 1 on success and 0 after reporting bad input through m_81352_. The require and safe
 * helpers wrap values in Objects.requireNonNull, so a null fails at once with a
 * NullPointerException.
 */
package com.example.journeyhud;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class JourneyHudClientCommands {
    private JourneyHudClientCommands() {
    }

    /**
     * The two separate buildRoot calls give identical trees, so "/jhud offset 5 5" and
     * "/journeyhud offset 5 5" reach the same handlers.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(buildRoot("journeyhud"));
        dispatcher.register(buildRoot("jhud"));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> buildRoot(String name) {
        // With no further words the root shows the status, the same as the status child. The
        // config lookups for session, time and coords run here while the tree is built, so each
        // leaf keeps the BooleanValue object itself.
        return Commands.m_82127_(name)
                .executes(context -> showStatus(sourceOf(context)))
                .then(Commands.m_82127_("help")
                        .executes(context -> showHelp(sourceOf(context))))
                .then(Commands.m_82127_("status")
                        .executes(context -> showStatus(sourceOf(context))))
                .then(Commands.m_82127_("toggle")
                        .executes(context -> toggleHud(sourceOf(context))))
                .then(Commands.m_82127_("show")
                        .executes(context -> setHudEnabled(sourceOf(context), true)))
                .then(Commands.m_82127_("hide")
                        .executes(context -> setHudEnabled(sourceOf(context), false)))
                .then(buildBooleanSection("session", "session time", requireBooleanValue(JourneyHudConfig.CLIENT.showSessionTime)))
                .then(buildBooleanSection("time", "time of day", requireBooleanValue(JourneyHudConfig.CLIENT.showTimeOfDay)))
                .then(buildBooleanSection("coords", "coordinates", requireBooleanValue(JourneyHudConfig.CLIENT.showCoordinates)))
                .then(Commands.m_82127_("position")
                        .then(positionLiteral("top_left", requirePosition(JourneyHudConfig.Position.TOP_LEFT)))
                        .then(positionLiteral("top_right", requirePosition(JourneyHudConfig.Position.TOP_RIGHT)))
                        .then(positionLiteral("bottom_left", requirePosition(JourneyHudConfig.Position.BOTTOM_LEFT)))
                        .then(positionLiteral("bottom_right", requirePosition(JourneyHudConfig.Position.BOTTOM_RIGHT))))
                .then(Commands.m_82127_("offset")
                        .then(Commands.m_82129_("x", integerArg(0, 200))
                                .then(Commands.m_82129_("y", integerArg(0, 200))
                                        .executes(context -> setOffset(
                                                sourceOf(context),
                                                IntegerArgumentType.getInteger(context, "x"),
                                                IntegerArgumentType.getInteger(context, "y"))))))
                .then(Commands.m_82127_("color")
                        .then(Commands.m_82129_("value", greedyStringArg())
                                .executes(context -> setColor(
                                        sourceOf(context),
                                        stringArg(context, "value")))))
                .then(Commands.m_82127_("format")
                        .then(Commands.m_82127_("reset")
                                .executes(context -> resetFormat(sourceOf(context))))
                        .then(Commands.m_82129_("text", greedyStringArg())
                                .executes(context -> setFormat(
                                        sourceOf(context),
                                        stringArg(context, "text")))));
    }

    /**
     * Gives each boolean setting four forms: the bare section name and "toggle" both flip the
     * value, while "on" and "off" set it. displayName feeds the reply, e.g. "time of day" yields
     * "Time of day enabled."
     */
    private static LiteralArgumentBuilder<CommandSourceStack> buildBooleanSection(String commandName,
                                                                                   String displayName,
                                                                                   ForgeConfigSpec.BooleanValue configValue) {
        return Commands.m_82127_(commandName)
                .executes(context -> toggleBoolean(sourceOf(context), displayName, configValue))
                .then(Commands.m_82127_("toggle")
                        .executes(context -> toggleBoolean(sourceOf(context), displayName, configValue)))
                .then(Commands.m_82127_("on")
                        .executes(context -> setBoolean(sourceOf(context), displayName, configValue, true)))
                .then(Commands.m_82127_("off")
                        .executes(context -> setBoolean(sourceOf(context), displayName, configValue, false)));
    }

    /**
     * Binds one word to one fixed Position, so the stored value is chosen by which word matched
     * and needs no parsing.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> positionLiteral(String literal,
                                                                               JourneyHudConfig.Position position) {
        return Commands.m_82127_(literal)
                .executes(context -> setPosition(sourceOf(context), position));
    }

    /**
     * Prints a fixed list of usages that mirrors buildRoot; it changes no state and always returns
     * 1.
     */
    private static int showHelp(CommandSourceStack source) {
        sendInfo(source, "Journey HUD commands:");
        sendInfo(source, "/journeyhud");
        sendInfo(source, "/journeyhud toggle | show | hide");
        sendInfo(source, "/journeyhud session <on|off|toggle>");
        sendInfo(source, "/journeyhud time <on|off|toggle>");
        sendInfo(source, "/journeyhud coords <on|off|toggle>");
        sendInfo(source, "/journeyhud position <top_left|top_right|bottom_left|bottom_right>");
        sendInfo(source, "/journeyhud offset <x> <y>");
        sendInfo(source, "/journeyhud color <decimal|#RRGGBB|0xRRGGBB>");
        sendInfo(source, "/journeyhud format <text with %d>");
        sendInfo(source, "/journeyhud format reset");
        return 1;
    }

    /**
     * Reads every setting at call time, so it reflects edits from other commands or the toggle
     * key. Color prints as the stored decimal int, e.g. 16777215 for white, not as hex.
     */
    private static int showStatus(CommandSourceStack source) {
        sendInfo(source, "Journey HUD status:");
        sendInfo(source, "HUD: " + onOff(JourneyHudConfig.CLIENT.enabled.get()));
        sendInfo(source, "Session time: " + onOff(JourneyHudConfig.CLIENT.showSessionTime.get()));
        sendInfo(source, "Time of day: " + onOff(JourneyHudConfig.CLIENT.showTimeOfDay.get()));
        sendInfo(source, "Coordinates: " + onOff(JourneyHudConfig.CLIENT.showCoordinates.get()));
        sendInfo(source, "Position: " + formatPosition(requirePosition(JourneyHudConfig.CLIENT.position.get())));
        sendInfo(source, "Offset: " + JourneyHudConfig.CLIENT.offsetX.get() + ", " + JourneyHudConfig.CLIENT.offsetY.get());
        sendInfo(source, "Color: " + JourneyHudConfig.CLIENT.textColor.get());
        sendInfo(source, "Format: " + safeString(JourneyHudConfig.CLIENT.textFormat.get()));
        return 1;
    }

    /**
     * Passes the negation of the current flag on, so repeated toggles alternate between enabled
     * and hidden.
     */
    private static int toggleHud(CommandSourceStack source) {
        return setHudEnabled(source, !JourneyHudConfig.CLIENT.enabled.get());
    }

    private static int setHudEnabled(CommandSourceStack source, boolean enabled) {
        JourneyHudConfig.CLIENT.enabled.set(enabled);
        JourneyHudConfig.save();
        sendInfo(source, "Journey HUD " + (enabled ? "enabled." : "hidden."));
        return 1;
    }

    private static int toggleBoolean(CommandSourceStack source, String displayName, ForgeConfigSpec.BooleanValue configValue) {
        return setBoolean(source, displayName, configValue, !configValue.get());
    }

    private static int setBoolean(CommandSourceStack source, String displayName, ForgeConfigSpec.BooleanValue configValue, boolean enabled) {
        configValue.set(enabled);
        JourneyHudConfig.save();
        sendInfo(source, capitalize(displayName) + " " + (enabled ? "enabled." : "disabled."));
        return 1;
    }

    private static int setPosition(CommandSourceStack source, JourneyHudConfig.Position position) {
        JourneyHudConfig.CLIENT.position.set(position);
        JourneyHudConfig.save();
        sendInfo(source, "Position set to " + formatPosition(position) + ".");
        return 1;
    }

    /**
     * x and y are already limited to 0..200 by the integer arguments in buildRoot, the range
     * offsetX and offsetY are defined with. Both are set before a single save.
     */
    private static int setOffset(CommandSourceStack source, int x, int y) {
        JourneyHudConfig.CLIENT.offsetX.set(x);
        JourneyHudConfig.CLIENT.offsetY.set(y);
        JourneyHudConfig.save();
        sendInfo(source, "Offset set to " + x + ", " + y + ".");
        return 1;
    }

    /**
     * Parses first and stores nothing on failure: a bad value is reported through m_81352_,
     * returns 0 and leaves textColor unchanged. A valid one is stored as an int, e.g. "#FF8800"
     * becomes 16746496.
     */
    private static int setColor(CommandSourceStack source, String rawValue) {
        Integer parsedColor = parseColor(safeString(rawValue));
        if (parsedColor == null) {
            source.m_81352_(literal("Invalid color. Use decimal, #RRGGBB, or 0xRRGGBB."));
            return 0;
        }

        JourneyHudConfig.CLIENT.textColor.set(parsedColor);
        JourneyHudConfig.save();
        sendInfo(source, "Text color set to " + parsedColor + ".");
        return 1;
    }

    /**
     * Accepts a format only if String.format runs with the single argument 1 without throwing:
     * "Day %d" passes, while "Day %d %d", "Day %f" or a trailing lone % fail. Blank text is
     * refused first. The bare word reset matches the reset node, so it runs resetFormat and is
     * never stored.
     */
    private static int setFormat(CommandSourceStack source, String text) {
        text = safeString(text);

        if (text.isBlank()) {
            source.m_81352_(literal("Format cannot be blank."));
            return 0;
        }

        try {
            // The result is discarded; the call is made only to see whether it throws.
            String.format(text, 1);
        } catch (Exception ex) {
            source.m_81352_(literal("Invalid format. Include a valid %d placeholder for the day number."));
            return 0;
        }

        JourneyHudConfig.CLIENT.textFormat.set(text);
        JourneyHudConfig.save();
        sendInfo(source, "Day format updated.");
        return 1;
    }

    /**
     * Restores DEFAULT_TEXT_FORMAT directly, without running the format check.
     */
    private static int resetFormat(CommandSourceStack source) {
        JourneyHudConfig.CLIENT.textFormat.set(JourneyHudConfig.DEFAULT_TEXT_FORMAT);
        JourneyHudConfig.save();
        sendInfo(source, "Day format reset to default.");
        return 1;
    }

    /**
     * Every success reply goes through here: the text is wrapped in a Component via literal() and
     * passed to m_288197_ with false.
     */
    private static void sendInfo(CommandSourceStack source, String message) {
        source.m_288197_(() -> literal(message), false);
    }

    private static String onOff(boolean enabled) {
        return enabled ? "ON" : "OFF";
    }

    /**
     * Lower-cases the enum name with Locale.ROOT, so TOP_LEFT prints as top_left, the same word
     * the position command takes, whatever the default locale.
     */
    private static String formatPosition(JourneyHudConfig.Position position) {
        return safeString(requirePosition(position).name()).toLowerCase(Locale.ROOT);
    }

    /**
     * Upper-cases only the first character: "session time" becomes "Session time"; an empty string
     * is returned as is.
     */
    private static String capitalize(String text) {
        text = safeString(text);
        if (text.isEmpty()) {
            return text;
        }

        return Character.toUpperCase(text.charAt(0)) + safeString(text.substring(1));
    }

    /**
     * Chooses the parse by prefix: "#", "0x" or "0X" is stripped and the rest goes to
     * parseHexColor, and anything else is read as decimal. "0x00FF00" gives 65280; "16777216" and
     * "-1" fail the range check and give null. A NumberFormatException, including one thrown
     * inside parseHexColor, is caught here and also gives null.
     */
    private static Integer parseColor(String rawValue) {
        rawValue = safeString(rawValue);
        try {
            if (rawValue.startsWith("#")) {
                return parseHexColor(safeString(rawValue.substring(1)));
            }

            if (rawValue.startsWith("0x") || rawValue.startsWith("0X")) {
                return parseHexColor(safeString(rawValue.substring(2)));
            }

            int decimal = Integer.parseInt(rawValue);
            return isColorInRange(decimal) ? decimal : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Requires exactly six characters, so "#FFF" is refused before parsing. Non-hex text makes
     * parseInt throw, and the caller catches it; "-00001" parses to -1, which the range check
     * rejects.
     */
    private static Integer parseHexColor(String rawHex) {
        rawHex = safeString(rawHex);
        if (rawHex.length() != 6) {
            return null;
        }

        int value = Integer.parseInt(rawHex, 16);
        return isColorInRange(value) ? value : null;
    }

    /**
     * Same bounds as the defineInRange for textColor, so any parsed color fits the config range.
     */
    private static boolean isColorInRange(int value) {
        return value >= 0 && value <= 0xFFFFFF;
    }

    /**
     * Throws NullPointerException here if the context has no source, rather than passing null into
     * a handler.
     */
    @Nonnull
    private static CommandSourceStack sourceOf(CommandContext<CommandSourceStack> context) {
        return Objects.requireNonNull(context.getSource());
    }

    /**
     * Called while the tree is built, so a missing config value stops registration instead of
     * failing later when a command runs.
     */
    @Nonnull
    private static ForgeConfigSpec.BooleanValue requireBooleanValue(@Nullable ForgeConfigSpec.BooleanValue configValue) {
        return Objects.requireNonNull(configValue);
    }

    @Nonnull
    private static JourneyHudConfig.Position requirePosition(@Nullable JourneyHudConfig.Position position) {
        return Objects.requireNonNull(position);
    }

    @Nonnull
    private static ArgumentType<Integer> integerArg(int minValue, int maxValue) {
        return Objects.requireNonNull(IntegerArgumentType.integer(minValue, maxValue));
    }

    @Nonnull
    private static ArgumentType<String> greedyStringArg() {
        return Objects.requireNonNull(StringArgumentType.greedyString());
    }

    /**
     * A greedy string takes the rest of the input, spaces included, so "Day %d of my run" arrives
     * as one value.
     */
    @Nonnull
    private static String stringArg(CommandContext<CommandSourceStack> context, String name) {
        return safeString(StringArgumentType.getString(context, name));
    }

    @Nonnull
    private static Component literal(String message) {
        return Objects.requireNonNull(Component.m_237113_(message));
    }

    /**
     * Returns non-null text unchanged and throws NullPointerException otherwise; it never
     * substitutes a default.
     */
    @Nonnull
    private static String safeString(@Nullable String text) {
        return Objects.requireNonNull(text);
    }
}
