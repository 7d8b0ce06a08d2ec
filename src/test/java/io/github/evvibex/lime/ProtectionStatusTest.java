/*
 * Checks the priority order of ProtectionStatus.resolve. Each case switches on a few departures
 * from a phone that allows everything and expects the first state whose condition holds, so the
 * rows also pin which state outranks which. The helper maps words to the fifteen flags: dark,
 * unknownApp, cameraBusy, noOverlay and noBlur each clear a flag that is set by default.
 */
package io.github.evvibex.lime;

import static io.github.evvibex.lime.ProtectionStatus.*;
import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

public class ProtectionStatusTest {
    /** The loop's flags on a phone that allows everything; each word names a departure from it. */
    static ProtectionStatus resolve(String words) {
        // Splitting the empty string gives one empty word, so "" sets no departure and must
        // resolve to STOPPED.
        List<String> w = List.of(words.split(" "));
        return ProtectionStatus.resolve(w.contains("auto"), w.contains("diag"), w.contains("manual"), !w.contains("dark"),
                w.contains("paused"), !w.contains("unknownApp"), w.contains("excluded"), !w.contains("cameraBusy"),
                !w.contains("noOverlay"), !w.contains("noBlur"), w.contains("self"), w.contains("ready"),
                w.contains("connecting"), w.contains("fresh"), w.contains("blurring"));
    }

    @Test public void firstMatchingStateWins() {
        Object[][] cases = {
            {"", STOPPED}, {"manual dark", SCREEN_OFF}, {"auto paused cameraBusy", PAUSED},
            {"diag cameraBusy", CAMERA_BUSY}, {"manual noOverlay", NO_OVERLAY}, {"auto noBlur self", NO_BLUR},
            {"diag noOverlay noBlur fresh", DIAGNOSTIC}, {"manual unknownApp", MANUAL},
            {"auto self unknownApp", SELF}, {"auto unknownApp excluded", NO_FOREGROUND}, {"auto excluded fresh", EXCLUDED},
            {"auto fresh blurring connecting", BLURRING}, {"auto fresh", PROTECTING}, {"auto connecting", CONNECTING},
            {"diag ready", WAITING_FOR_FACE}, {"auto", DISCONNECTED},
        };
        // The case's words serve as the failure message, naming the row that failed.
        for (Object[] c : cases) assertEquals((String) c[0], c[1], resolve((String) c[0]));
    }
}
