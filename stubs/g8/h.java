package g8;

import android.content.ContentResolver;

/**
 * Stand-in for the host face engine's calibration (a device): pixel scale, focal length and
 * distance bias, which turn the spacing of the eyes in a frame into centimetres.
 */
public final class h {
    public static final float SCALE = 1.5f, FOCAL = 520f, BIAS = 1.5f;

    public static float f(ContentResolver resolver) { return SCALE; }
    public static float e(ContentResolver resolver) { return FOCAL; }
    public static float d(ContentResolver resolver) { return BIAS; }
}
