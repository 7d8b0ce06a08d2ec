package unnamed;

/** Launched effect: fades the field's content in, animating its progress to 1. */
public final class CoroutineEffect implements s10 {
    private final k8 progress;

    public CoroutineEffect(k8 progress, Object continuation, int variant) {
        this.progress = progress;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return progress.to(1f, zf.I(TextFieldComponents.placeholderDuration, TextFieldComponents.fadeInEasing, 2),
                continuation);
    }
}
