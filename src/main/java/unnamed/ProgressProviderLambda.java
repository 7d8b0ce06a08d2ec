/*
 * Returns progress's value afresh on each call rather than a snapshot; the variant argument is
 * ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Reads an animated progress when asked. */
public final class ProgressProviderLambda implements Function0<Object> {
    private final k8 progress;

    public ProgressProviderLambda(int variant, k8 progress) {
        this.progress = progress;
    }

    @Override
    public Object invoke() {
        return progress.getValue();
    }
}
