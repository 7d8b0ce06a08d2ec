/*
 * Pins the numbers of four rule classes through their public calls: DistancePolicy engagement and
 * release, BlurMotion step sizes, AdaptiveCadence timing and AppScope filtering.
 */
package io.github.evvibex.lime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

/** The rules that protection rests on: policy, blur motion, cadence and app scope. */
public class DistanceRulesTest {
    private static DistancePolicy policy(double reference) {
        DistancePolicy policy = new DistancePolicy();
        policy.calibrate(reference);
        return policy;
    }

    @Test
    public void policyEngagesAfterDwellAndReleasesWithHysteresis() {
        DistancePolicy policy = policy(50);
        // 40 is 0.8 × the reference 50; the close run starts at 0, so 999 ms in the expected
        // strength is still 0, and at 1000 ms it is 0.15/0.35, about 0.43.
        policy.sample(40, 0);
        assertEquals(0, policy.strength(0, true), 0);
        policy.sample(40, 999);
        assertEquals(0, policy.strength(999, true), 0);
        policy.sample(40, 1000);
        assertEquals(0.15 / 0.35, policy.strength(1000, true), 1e-9);
        // Once engaged, 0.92 x reference still blurs; 0.95 x releases.
        policy.sample(46, 1100);
        assertTrue(policy.strength(1100, true) > 0);
        policy.sample(47.5, 1200);
        assertEquals(0, policy.strength(1200, true), 0);
    }

    @Test
    public void policyDropsStaleSamplesAndInvalidCalibration() {
        DistancePolicy policy = policy(50);
        policy.sample(20, 0);
        policy.strength(0, true);
        // 20 is 0.4 × the reference and is expected at full strength 1; 1201 ms without a new
        // sample drops it to 0, and passing false gives 0 regardless.
        policy.sample(20, 1000);
        assertEquals(1, policy.strength(1000, true), 0);
        assertEquals(0, policy.strength(2201, true), 0);
        assertEquals(0, policy.strength(1000, false), 0);
        // A NaN reference is expected to leave the policy unable to blur, even after a 1500 ms
        // close run.
        DistancePolicy uncalibrated = policy(Double.NaN);
        uncalibrated.sample(10, 0);
        uncalibrated.sample(10, 1500);
        assertEquals(0, uncalibrated.strength(1500, true), 0);
        assertFalse(DistancePolicy.valid(-1));
        assertFalse(DistancePolicy.valid(Double.POSITIVE_INFINITY));
    }

    @Test
    public void blurRisesSlowerThanItFallsAndSnaps() {
        // In 16 ms, rising covers 0.96 of a 60 gap while falling covers 3.84, four times as much;
        // 32 ms and 500 ms give the same step, a negative elapsed time gives none, and a 0.005 gap
        // snaps to the target.
        double up = BlurMotion.step(0, 60, 16);
        double down = BlurMotion.step(60, 0, 16);
        assertEquals(0.96, up, 1e-9);
        assertEquals(60 - 3.84, down, 1e-9);
        assertEquals(BlurMotion.step(0, 60, 32), BlurMotion.step(0, 60, 500), 0);
        assertEquals(0, BlurMotion.step(0, 60, -5), 0);
        assertEquals(30, BlurMotion.step(29.995, 30, 1), 0);
    }

    @Test
    public void cadenceTracksRecoversAndBacksOff() {
        AdaptiveCadence cadence = new AdaptiveCadence(50);
        // Samples near the reference 50 are expected to return true until 3100, which is 3000 ms
        // after the sample at 100; stale is expected to be true by 4301.
        assertTrue(cadence.onSample(47, 0));
        assertTrue(cadence.onSample(49, 100));
        assertTrue(cadence.onSample(49, 3099));
        assertFalse(cadence.onSample(49, 3100));
        assertTrue(cadence.stale(4301));
        // Each miss doubles the delay, from 2000 to a cap of 8000.
        assertEquals(2000, cadence.afterMiss());
        assertEquals(4000, cadence.afterMiss());
        assertEquals(8000, cadence.afterMiss());
        assertEquals(8000, cadence.afterMiss());
        assertEquals(800, cadence.nextDelay(0, 200));
        assertEquals(300, cadence.nextDelay(0, 900));
        // A zero reference is expected to accept no samples.
        assertFalse(new AdaptiveCadence(0).onSample(10, 0));
    }

    @Test
    public void appScopeAllowsOnlyKnownNonExcludedApps() {
        // A package is allowed only when it is non-null, non-empty and absent from the excluded
        // set.
        assertTrue(AppScope.allows("a.b", Set.of("c.d")));
        assertFalse(AppScope.allows("c.d", Set.of("c.d")));
        assertFalse(AppScope.allows("", Set.of()));
        assertFalse(AppScope.allows(null, Set.of()));
    }
}
