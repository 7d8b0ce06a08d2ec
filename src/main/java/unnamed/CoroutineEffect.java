/*
 * Drives progress toward 1 with a spec built from the shared placeholder duration and fade-in
 * easing, and returns whatever progress.to returns.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Launched effect: fades the field's content in, animating its progress to 1. */
public final class CoroutineEffect implements Function2<Object, Object, Object> {
    private final k8 progress;

    /**
     * The continuation and variant arguments are not kept; only progress is stored.
     */
    public CoroutineEffect(k8 progress, Object continuation, int variant) {
        this.progress = progress;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return progress.to(1f, zf.I(TextFieldComponents.placeholderDuration, TextFieldComponents.fadeInEasing, 2),
                continuation);
    }
}
