/*
 * Starts the line animation without waiting for it, then drives the focus animation and returns
 * its result, both using one spec built from the shared label duration and standard easing.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Launched effect: animates the line indicator, shown while enabled, its focus line while also focused. */
public final class LineEffect implements Function2<Object, Object, Object> {
    private final boolean enabled;
    private final boolean focused;
    private final k8 lineProgress;
    private final k8 focusProgress;

    public LineEffect(boolean enabled, boolean focused, k8 lineProgress, k8 focusProgress, Object continuation) {
        this.enabled = enabled;
        this.focused = focused;
        this.lineProgress = lineProgress;
        this.focusProgress = focusProgress;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        androidx.compose.animation.core.AnimationSpec<Object> spec = zf.I(
                TextFieldComponents.labelAnimationDuration, TextFieldComponents.standardEasing, 2);
        lineProgress.launch(scope, enabled ? 1f : 0f, spec);
        return focusProgress.to(enabled && focused ? 1f : 0f, spec, continuation);
    }
}
