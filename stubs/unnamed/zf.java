package unnamed;

import android.graphics.drawable.GradientDrawable;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import kotlin.jvm.functions.Function0;

/** Stand-in for the tween spec, the clickable and background modifiers and the fill alignment. */
public final class zf {
    public static final o40 k = new o40();

    public static AnimationSpec<Object> I(int duration, fp easing, int defaults) {
        return AnimationSpecKt.tween(duration, 0, easing);
    }

    /** Clickable; bit 0 of defaults leaves enabled at true. */
    public static ij0 j(ij0 modifier, boolean enabled, Object label, Object role, Object indication,
                        Function0<Object> onClick, int defaults) {
        boolean on = (defaults & 1) != 0 || enabled;
        // Label, role and indication go unused here, while Compose's clickable applies them to
        // accessibility semantics and press feedback.
        return modifier.c(view -> {
            view.setOnClickListener(v -> onClick.invoke());
            view.setEnabled(on);
        });
    }

    public static ij0 e(ij0 modifier, long color, a01 shape) {
        return modifier.c(view -> {
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(bi.argb(color));
            fill.setCornerRadii(shape.radii(view));
            view.setBackground(fill);
        });
    }
}
