/*
 * Tracks one static session start time in System.nanoTime units and reports elapsed milliseconds;
 * -1 marks that no session has started.
 */
package com.example.journeyhud;

public class ClientSessionInfoData {
    private static long sessionStartNanos = -1L;

    private ClientSessionInfoData() {
    }

    public static void startSession() {
        sessionStartNanos = System.nanoTime();
    }

    public static void reset() {
        sessionStartNanos = -1L;
    }

    public static long getElapsedMillis() {
        // Reading with no session starts one and returns 0.
        if (sessionStartNanos < 0L) {
            startSession();
            return 0L;
        }

        long elapsedNanos = Math.max(0L, System.nanoTime() - sessionStartNanos);
        return elapsedNanos / 1_000_000L;
    }
}
