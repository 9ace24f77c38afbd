/*
 * Draws the HUD text block each time render is called with the screen size. It gathers the enabled
 * lines (survival day, session time, time-of-day phase, coordinates), measures the widest one,
 * then places the block in a configured corner with pixel offsets. The text comes from translation
 * keys, except for a custom day format taken from the config.
 */
package com.example.journeyhud;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.level.Level;

public class JourneyHudRenderer {

    public static void render(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        // Returns before doing any work when the HUD is disabled; requireNonNull throws if the
        // config value is null.
        if (!Objects.requireNonNull(JourneyHudConfig.CLIENT.enabled.get())) return;

        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while no level is loaded.
        if (mc.f_91073_ == null) return;

        Level level = mc.f_91073_;
        List<String> hudLines = buildHudLines(mc, level);

        Font font = mc.f_91062_;
        int textHeightPerLine = font.f_92715_;
        int spacing = 2;
        int textWidth = 0;
        for (int i = 0; i < hudLines.size(); i++) {
            String hudLine = safeString(hudLines.get(i));
            textWidth = Math.max(textWidth, font.m_92895_(hudLine));
        }
        // Lines plus the gaps between them: 3 lines of height 9 give 3*9 + 2*2 = 31 pixels, and an
        // empty list gives 0.
        int blockHeight = hudLines.size() * textHeightPerLine + Math.max(0, hudLines.size() - 1) * spacing;

        int offsetX = JourneyHudConfig.CLIENT.offsetX.get();
        int offsetY = JourneyHudConfig.CLIENT.offsetY.get();
        JourneyHudConfig.Position position = JourneyHudConfig.CLIENT.position.get();

        int startX;
        int startY;
        boolean rightAligned = false;
        switch (position) {
            case TOP_LEFT -> {
                startX = offsetX;
                startY = offsetY;
            }
            case TOP_RIGHT -> {
                rightAligned = true;
                // Puts the widest line's right edge offsetX from the screen edge: width 320,
                // offset 5 and text width 80 give startX 235.
                startX = screenWidth - offsetX - textWidth;
                startY = offsetY;
            }
            case BOTTOM_LEFT -> {
                startX = offsetX;
                startY = screenHeight - offsetY - blockHeight;
            }
            // BOTTOM_RIGHT and any other position fall here and anchor the block to the
            // bottom-right corner.
            default -> {
                rightAligned = true;
                startX = screenWidth - offsetX - textWidth;
                startY = screenHeight - offsetY - blockHeight;
            }
        }

        int textColor = JourneyHudConfig.CLIENT.textColor.get();

        for (int i = 0; i < hudLines.size(); i++) {
            String hudLine = safeString(hudLines.get(i));
            int lineWidth = font.m_92895_(hudLine);
            // Right-aligned lines move right by how much narrower they are than the widest line,
            // so all their right edges line up.
            int drawX = rightAligned ? startX + (textWidth - lineWidth) : startX;
            int drawY = startY + i * (textHeightPerLine + spacing);
            guiGraphics.m_280056_(font, hudLine, drawX, drawY, textColor, true);
        }
    }

    @Nonnull
    private static String getHudText(int survivalDays) {
        String textFormat = Objects.requireNonNullElse(JourneyHudConfig.CLIENT.textFormat.get(), JourneyHudConfig.DEFAULT_TEXT_FORMAT);
        // A blank format, the older "Day: %d" or the current default all use the translated day
        // string, so users on a default get localized text.
        if (textFormat.isBlank() || textFormat.equals("Day: %d") || textFormat.equals(JourneyHudConfig.DEFAULT_TEXT_FORMAT)) {
            return translated("hud.journeyhud.day", survivalDays);
        }
        // A custom format that String.format rejects, such as %f given the int day count, falls
        // back to the translated text.
        try {
            return safeString(String.format(textFormat, survivalDays));
        } catch (Exception ignored) {
            return translated("hud.journeyhud.day", survivalDays);
        }
    }

    @Nonnull
    private static List<String> buildHudLines(Minecraft mc, Level level) {
        List<String> lines = new ArrayList<>();
        int survivalDays = ClientSurvivalData.getDayCount(level.m_46468_());
        lines.add(getHudText(survivalDays));

        if (JourneyHudConfig.CLIENT.showSessionTime.get()) {
            lines.add(translated("hud.journeyhud.session", formatSessionDuration(ClientSessionInfoData.getElapsedMillis())));
        }
        if (JourneyHudConfig.CLIENT.showTimeOfDay.get()) {
            lines.add(translated("hud.journeyhud.time", getTimeOfDayLabel(level)));
        }

        LocalPlayer player = mc.f_91074_;
        if (JourneyHudConfig.CLIENT.showCoordinates.get() && player != null) {
            // Coordinates need a local player as well as the setting.
            lines.add(translated("hud.journeyhud.coords", player.m_146903_(), player.m_146904_(), player.m_146907_()));
        }
        return lines;
    }

    @Nonnull
    private static String formatSessionDuration(long elapsedMillis) {
        // Truncates to whole seconds: 3725999 ms gives 3725 s, shown as 01:02:05; hours do not
        // wrap at 24.
        long totalSeconds = elapsedMillis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return safeString(String.format("%02d:%02d:%02d", hours, minutes, seconds));
    }

    @Nonnull
    private static String getTimeOfDayLabel(Level level) {
        // floorMod keeps the phase within 0..23999 even for negative day times; for example, 30500
        // maps to 6500, which falls in the day phase.
        long timeOfDay = Math.floorMod(level.m_46468_(), PlayerSurvivalSavedData.TICKS_PER_DAY);
        if (timeOfDay < 1000L) {
            return translated("hud.journeyhud.time_phase.sunrise");
        }
        if (timeOfDay < 6000L) {
            return translated("hud.journeyhud.time_phase.morning");
        }
        if (timeOfDay < 12000L) {
            return translated("hud.journeyhud.time_phase.day");
        }
        if (timeOfDay < 13000L) {
            return translated("hud.journeyhud.time_phase.evening");
        }
        if (timeOfDay < 22000L) {
            return translated("hud.journeyhud.time_phase.night");
        }
        return translated("hud.journeyhud.time_phase.dawn");
    }

    @Nonnull
    private static String translated(String key, Object... args) {
        return safeString(I18n.m_118938_(key, args));
    }

    @Nonnull
    private static String safeString(@Nullable String value) {
        // Fails fast on null so callers can treat every result as non-null.
        return Objects.requireNonNull(value);
    }
}
