/*
 * Keeps the last synced survival tick count and the day time it was taken at, then extrapolates a
 * day count from the current day time.
 */
package com.example.journeyhud;

public class ClientSurvivalData {
    private static long syncedSurvivalTicks = 0L;
    private static long syncDayTime = -1L;

    public static void update(long survivalTicks, long dayTime) {
        syncedSurvivalTicks = Math.max(0L, survivalTicks);
        syncDayTime = dayTime;
    }

    public static boolean hasSyncState() {
        return syncDayTime >= 0L;
    }

    public static void reset() {
        syncedSurvivalTicks = 0L;
        syncDayTime = -1L;
    }

    public static int getDayCount(long currentDayTime) {
        long liveSurvivalTicks = syncedSurvivalTicks;
        if (syncDayTime >= 0L) {
            // Example: 30000 ticks synced at day time 5000 and read at 7000 gives 32000; a smaller
            // current time adds nothing.
            liveSurvivalTicks += Math.max(0L, currentDayTime - syncDayTime);
        }

        return PlayerSurvivalSavedData.getDaysFromTicks(liveSurvivalTicks);
    }
}
