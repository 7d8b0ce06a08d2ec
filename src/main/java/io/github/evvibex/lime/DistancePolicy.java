/*
 * Turns a stream of distance readings into a blur strength between 0 and 1, relative to a
 * calibrated reference distance. `calibrate` sets the reference, and `sample` feeds readings into
 * an exponential smoother. `strength` is polled with the current time and applies staleness, a
 * near threshold and a dwell delay before engaging. `strength` updates the dwell and engaged
 * state, so calling it has side effects.
 */
package io.github.evvibex.lime;

public final class DistancePolicy {
    /**
     * A gap longer than this between samples, or between the last sample and a strength query,
     * discards the smoothed state.
     */
    public static final long STALE_MS = 1_200L;
    public static final long DWELL_MS = 1_000L;
    /**
     * Zero means uncalibrated; `strength` then always returns 0.
     */
    private double reference;
    private double filtered;
    private long lastSample;
    private long nearSince;
    private boolean engaged;

    public DistancePolicy() {
        this.filtered = Double.NaN;
        this.lastSample = -1L;
        this.nearSince = -1L;
    }

    public static boolean valid(double value) {
        return Double.isFinite(value) && value > 0.0;
    }

    public void calibrate(double value) {
        // Invalid input (NaN, infinite, zero or negative) clears the reference, which disables
        // strength.
        this.reference = DistancePolicy.valid(value) ? value : 0.0;
        this.reset();
    }

    public void reset() {
        this.filtered = Double.NaN;
        this.nearSince = -1L;
        this.lastSample = -1L;
        this.engaged = false;
    }

    public void sample(double value, long timeMs) {
        if(!DistancePolicy.valid(value)) {
            this.reset();
            return;
        }
        // A first sample, or one more than 1.2 s after the previous one, starts smoothing afresh
        // from this value.
        if(this.lastSample < 0L || timeMs - this.lastSample > STALE_MS) {
            this.reset();
        }
        // Readings at or beyond the reference are taken as-is; others are smoothed
        if(!Double.isNaN(this.filtered) && this.reference > 0.0 && value >= this.reference * 0.95) {
            this.filtered = value;
        }
        else {
            // Worked example: filtered 40 and reading 30 give 40×0.65 + 30×0.35 = 36.5.
            this.filtered = Double.isNaN(this.filtered) ? value : this.filtered * 0.65 + value * 0.35;
        }
        this.lastSample = timeMs;
    }

    public double strength(long nowMs, boolean reading) {
        // Any stale or missing input also drops the engaged state, so the dwell delay must be
        // served again.
        if(!reading || this.reference <= 0.0 || this.lastSample < 0L || nowMs < this.lastSample || nowMs - this.lastSample > STALE_MS) {
            this.nearSince = -1L;
            this.engaged = false;
            return 0.0;
        }
        double ratio = this.filtered / this.reference;
        if(ratio >= 0.95) {
            this.nearSince = -1L;
            this.engaged = false;
            return 0.0;
        }
        // Hysteresis: engaging needs the ratio below 0.9 for at least `DWELL_MS`, but once
        // engaged, strength stays on until the ratio reaches 0.95.
        if(!this.engaged) {
            if(ratio >= 0.9) {
                this.nearSince = -1L;
                return 0.0;
            }
            // The first near query starts the dwell timer; later queries keep the original start
            // time.
            this.nearSince = this.nearSince < 0L ? nowMs : this.nearSince;
            if(nowMs - this.nearSince < DWELL_MS) {
                return 0.0;
            }
            this.engaged = true;
        }
        // Scales linearly from 0 at ratio 0.95 to 1 at ratio 0.6, e.g. ratio 0.8 gives 0.15/0.35 ≈
        // 0.43.
        return Math.min(1.0, Math.max(0.0, (0.95 - ratio) / 0.35));
    }
}
