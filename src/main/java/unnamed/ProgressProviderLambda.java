package unnamed;

/** Reads an animated progress when asked. */
public final class ProgressProviderLambda implements d10 {
    private final k8 progress;

    public ProgressProviderLambda(int variant, k8 progress) {
        this.progress = progress;
    }

    @Override
    public Object invoke() {
        return progress.getValue();
    }
}
