package io.github.evvibex.lime;

public final class AdaptiveCadence {
    public static final long NORMAL_PERIOD_MS = 1_000L;
    public static final long RECOVERY_MS = 3_000L;
    public static final long ACQUIRE_TIMEOUT_MS = 1_800L;

    private final double reference;
    private boolean tracking;
    private long stableSince = -1L;
    private long lastValid = -1L;
    private int misses;

    public AdaptiveCadence(double reference) {
        this.reference = DistancePolicy.valid(reference) ? reference : 0.0;
    }
    /**
     * Misses cap at 3, so successive delays run 2000, 4000, then 8000 ms.
     */
    public long afterMiss() {
        tracking = false;
        stableSince = -1L;
        misses = Math.min(3, misses + 1);
        return NORMAL_PERIOD_MS << misses;
    }
    /**
     * Waits out the rest of the 1 s period, never less than 300 ms. A 200 ms cycle waits 800 ms.
     */
    public long nextDelay(long cycleStart, long now) {
        return Math.max(300L, NORMAL_PERIOD_MS - (now - cycleStart));
    }
    public boolean onSample(double distance, long now) {
        // Invalid samples leave the miss count and tracking state unchanged.
        if (!DistancePolicy.valid(distance)) return tracking;
        misses = 0;
        lastValid = now;
        if (reference <= 0.0) return false;
        // With reference 50, tracking starts below 47.5 and ends only after 3000 ms at 49 or more.
        if (distance < reference * 0.95) {
            tracking = true;
            stableSince = -1L;
            return true;
        }
        if (tracking && distance >= reference * 0.98) {
            if (stableSince < 0L) stableSince = now;
            else if (now - stableSince >= RECOVERY_MS) {
                tracking = false;
                stableSince = -1L;
            }
        } else {
            stableSince = -1L;
        }
        return tracking;
    }
    public boolean stale(long now) {
        return lastValid < 0L || now - lastValid > DistancePolicy.STALE_MS;
    }
    public boolean tracking() { return tracking; }
}
