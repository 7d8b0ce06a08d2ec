package io.github.evvibex.lime;

public final class BlurMotion {
    /**
     * Steps clamp to 32 ms. Rising is slower (tau 120, cap 0.06 per ms) than falling (tau 60, cap
     * 0.24 per ms).
     */
    public static double step(double current, double target, long elapsedMs) {
        double dt = Math.max(0L, Math.min(32L, elapsedMs));
        double delta = target - current;
        boolean fadeIn = delta > 0;
        double tau = fadeIn ? 120.0 : 60.0;
        double position = current + Math.copySign(
            Math.min(Math.abs(delta) * (1.0 - Math.exp(-dt / tau)),
                dt * (fadeIn ? 0.06 : 0.24)), delta);
        return Math.abs(position - target) < 0.01 ? target : position;
    }
}
