package unnamed;

import android.view.View;

/** Stand-in for text units and the spacer. */
public final class ComposeUtils {
    /** Packs value with its unit type in the upper bits; 4294967296 is the sp type. */
    public static long pack(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long sp(int sp) {
        return pack(sp, 4294967296L);
    }

    static float value(long unit) {
        // Compose marks an unspecified unit by NaN, not 0L; that gives NaN here.
        return unit == 0L ? 0f : Float.intBitsToFloat((int) unit);
    }

    /** An empty view that takes the size its modifier gives. */
    public static void spacer(Composer composer, ij0 modifier) {
        ComposerImpl c = (ComposerImpl) composer;
        View spacer = new View(c.context);
        modifier.applyTo(spacer);
        c.emit(spacer);
    }
}
