package io.github.evvibex.lime;

/**
 * Decides when a detection session ends: once its lease has lapsed, or after a minute without a
 * valid sample. A shorter gap only announces that it waits for a face.
 */
final class SignalLiveness {
    static final long IDLE_LIMIT_MS = 60_000L;

    static boolean shouldEnd(long now, long leaseUntil, long lastActivity) {
        return now >= leaseUntil || now - lastActivity >= IDLE_LIMIT_MS;
    }
}
