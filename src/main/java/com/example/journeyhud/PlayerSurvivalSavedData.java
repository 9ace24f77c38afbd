/*
 * Server-side store of each player's survival time, counted in day-time ticks and kept once per
 * world. Ticks from finished sessions are added to a running total, and a player's open session is
 * tracked by the day time it started. get loads the data after copying an old-named file and
 * converting old start-time fields into totals. startSession, finishSession and reset update the
 * maps, and getCurrentSurvivalTicks adds the open session to the total.
 */
package com.example.journeyhud;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.LevelResource;

public class PlayerSurvivalSavedData extends SavedData {
    public static final String DATA_NAME = JourneyHudMod.MOD_ID + "_player_data";
    private static final String LEGACY_DATA_NAME = "worlddayshud_player_data";
    public static final long TICKS_PER_DAY = 24000L;
    
    /**
     * Per-player ticks from sessions that have ended; this is the only per-player value written
     * out.
     */
    private final Map<UUID, Long> accumulatedSurvivalTicks = new HashMap<>();
    private final Map<UUID, Long> activeSessionStartDayTimes = new HashMap<>();
    /**
     * Start times in the older formats, by day time and by game time; load fills them, and
     * migrateLegacyStartTimes converts them once and then empties them.
     */
    private final Map<UUID, Long> legacyContinuousStartDayTimes = new HashMap<>();
    private final Map<UUID, Long> legacyPlayerStartGameTimes = new HashMap<>();
    /**
     * Set when a loaded entry still has a SessionStartDayTime; that value itself is ignored, so no
     * session carries over a reload.
     */
    private boolean hasPersistedSessionState = false;

    private PlayerSurvivalSavedData() {}

    /**
     * Reads the Players list of compound tags (type 10) and accepts only long fields (type 4);
     * entries without a PlayerUuid are skipped. The older StartDayTime or StartGameTime fields are
     * read only when no SessionStartDayTime is present.
     */
    public static PlayerSurvivalSavedData load(CompoundTag tag) {
        PlayerSurvivalSavedData data = new PlayerSurvivalSavedData();
        ListTag list = tag.m_128437_("Players", 10);
        for (Tag entry : list) {
            if (entry instanceof CompoundTag playerTag) {
                if (playerTag.m_128403_("PlayerUuid")) {
                    UUID uuid = Objects.requireNonNull(playerTag.m_128342_("PlayerUuid"));
                    if (playerTag.m_128425_("AccumulatedSurvivalTicks", 4)) {
                        data.accumulatedSurvivalTicks.put(uuid, playerTag.m_128454_("AccumulatedSurvivalTicks"));
                    }
                    if (playerTag.m_128425_("SessionStartDayTime", 4)) {
                        data.hasPersistedSessionState = true;
                    } else if (playerTag.m_128425_("StartDayTime", 4)) {
                        data.legacyContinuousStartDayTimes.put(uuid, playerTag.m_128454_("StartDayTime"));
                    } else if (playerTag.m_128425_("StartGameTime", 4)) {
                        data.legacyPlayerStartGameTimes.put(uuid, playerTag.m_128454_("StartGameTime"));
                    }
                }
            }
        }
        return data;
    }

    public static PlayerSurvivalSavedData get(ServerLevel level) {
        MinecraftServer server = Objects.requireNonNull(level.m_7654_(), "Server level is missing a server instance");
        Path dataDirectory = Objects.requireNonNull(server.m_129843_(Objects.requireNonNull(LevelResource.f_78182_)), "Server world path is missing").resolve("data");
        // Runs before the data is loaded, so a copied legacy file is the one that gets read.
        migrateLegacySavedData(dataDirectory);
        ServerLevel overworld = Objects.requireNonNull(server.m_129783_(), "Server is missing an overworld");
        // Always read from the overworld, so every dimension shares one instance.
        PlayerSurvivalSavedData data = overworld.m_8895_().m_164861_(PlayerSurvivalSavedData::load, PlayerSurvivalSavedData::new, DATA_NAME);
        data.migrateLegacyStartTimes(overworld.m_46467_(), overworld.m_46468_());
        data.clearPersistedSessionState();
        return data;
    }

    private static void migrateLegacySavedData(Path dataDirectory) {
        Path currentDataPath = dataDirectory.resolve(DATA_NAME + ".dat");
        Path legacyDataPath = dataDirectory.resolve(LEGACY_DATA_NAME + ".dat");
        // Copies only when the new file is absent and the old one exists; an existing file is left
        // as it is, and so is the old file.
        if (Files.exists(currentDataPath) || !Files.exists(legacyDataPath)) {
            return;
        }

        try {
            Files.copy(legacyDataPath, currentDataPath);
            JourneyHudMod.LOGGER.info("Migrated Journey HUD saved data from {} to {}", LEGACY_DATA_NAME, DATA_NAME);
        } catch (IOException exception) {
            JourneyHudMod.LOGGER.warn("Failed to migrate Journey HUD saved data from {} to {}", LEGACY_DATA_NAME, DATA_NAME, exception);
        }
    }

    /**
     * Creates a zero total for a new player and opens a session only if none is open, so repeated
     * calls keep the first start time.
     */
    public void startSession(UUID uuid, long dayTime) {
        boolean changed = false;
        if (!accumulatedSurvivalTicks.containsKey(uuid)) {
            accumulatedSurvivalTicks.put(uuid, 0L);
            changed = true;
        }
        if (!activeSessionStartDayTimes.containsKey(uuid)) {
            activeSessionStartDayTimes.put(uuid, dayTime);
            changed = true;
        }
        if (changed) {
            m_77762_();
        }
    }

    public void finishSession(UUID uuid, long dayTime) {
        Long sessionStart = activeSessionStartDayTimes.remove(uuid);
        if (sessionStart == null) {
            return;
        }
        // A negative span, for example after day time is set back, counts as 0; a start of 5000
        // and an end of 29000 add 24000.
        long sessionTicks = Math.max(0L, dayTime - sessionStart);
        accumulatedSurvivalTicks.merge(uuid, sessionTicks, Long::sum);
        m_77762_();
    }

    /**
     * Sets the total to zero and restarts the open session at dayTime, replacing any earlier
     * start.
     */
    public void reset(UUID uuid, long dayTime) {
        accumulatedSurvivalTicks.put(uuid, 0L);
        activeSessionStartDayTimes.put(uuid, dayTime);
        m_77762_();
    }
    
    /**
     * For example, 30000 accumulated plus an open session that started at 1000, read at day time
     * 13000, gives 42000.
     */
    public long getCurrentSurvivalTicks(UUID uuid, long currentDayTime) {
        long totalTicks = accumulatedSurvivalTicks.getOrDefault(uuid, 0L);
        Long sessionStart = activeSessionStartDayTimes.get(uuid);
        if (sessionStart != null) {
            totalTicks += Math.max(0L, currentDayTime - sessionStart);
        }
        return totalTicks;
    }

    /**
     * Days count from 1: 0 to 23999 ticks is day 1, 24000 is day 2, and any negative input is day
     * 1.
     */
    public static int getDaysFromTicks(long ticksElapsed) {
        if (ticksElapsed < 0L) {
            return 1;
        }
        return (int) (ticksElapsed / TICKS_PER_DAY) + 1;
    }

    /**
     * Old day-time starts are measured against the current day time and old game-time starts
     * against the game time. putIfAbsent keeps any total already loaded, so only players without
     * one gain an entry.
     */
    private void migrateLegacyStartTimes(long currentGameTime, long currentDayTime) {
        boolean changed = false;
        for (Map.Entry<UUID, Long> entry : legacyContinuousStartDayTimes.entrySet()) {
            long migratedTicks = Math.max(0L, currentDayTime - entry.getValue());
            if (accumulatedSurvivalTicks.putIfAbsent(entry.getKey(), migratedTicks) == null) {
                changed = true;
            }
        }
        legacyContinuousStartDayTimes.clear();

        if (legacyPlayerStartGameTimes.isEmpty()) {
            if (changed) {
                m_77762_();
            }
            return;
        }

        for (Map.Entry<UUID, Long> entry : legacyPlayerStartGameTimes.entrySet()) {
            long migratedTicks = Math.max(0L, currentGameTime - entry.getValue());
            if (accumulatedSurvivalTicks.putIfAbsent(entry.getKey(), migratedTicks) == null) {
                changed = true;
            }
        }
        legacyPlayerStartGameTimes.clear();
        if (changed) {
            m_77762_();
        }
    }

    private void clearPersistedSessionState() {
        if (!hasPersistedSessionState) {
            return;
        }
        hasPersistedSessionState = false;
        m_77762_();
    }

    @Nonnull
    @Override
    public CompoundTag m_7176_(@Nonnull CompoundTag tag) {
        ListTag list = new ListTag();
        // Saves every player found in either map, and a player with only an open session is
        // written with 0. Time in an open session reaches disk only after finishSession adds it to
        // the total.
        Set<UUID> uuids = new HashSet<>(accumulatedSurvivalTicks.keySet());
        uuids.addAll(activeSessionStartDayTimes.keySet());
        for (UUID uuid : uuids) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.m_128362_("PlayerUuid", uuid);
            playerTag.m_128356_("AccumulatedSurvivalTicks", accumulatedSurvivalTicks.getOrDefault(uuid, 0L));
            list.add(playerTag);
        }
        tag.m_128365_("Players", list);
        return tag;
    }
}
