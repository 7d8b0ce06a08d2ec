package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;

/** Stand-in for an easing, joined to the animation library's Easing: a cubic from (0,0) to (1,1) through (a,0) and (b,1). */
public final class fp implements Easing {
    private final Easing curve;

    public fp(float a, float b) {
        curve = new CubicBezierEasing(a, 0f, b, 1f);
    }

    @Override
    public float transform(float fraction) {
        return curve.transform(fraction);
    }
}
