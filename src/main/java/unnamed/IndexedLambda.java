/*
 * Dispatches one invoke to one of four fixed composable blocks by the index chosen at
 * construction, forwarding the scope, the composer and the unboxed change mask.
 */
package unnamed;

import io.github.evvibex.lime.ComposableSingletons$MainActivityKt;
import kotlin.jvm.functions.Function3;

/** The compiler's shared lambda class: its index picks which fixed text block it runs. */
public final class IndexedLambda implements Function3<Object, Object, Object, Object> {
    private final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        // The flags arrive boxed; any Number is accepted.
        int changed = ((Number) flags).intValue();
        switch (index) {
            case 4: return ComposableSingletons$MainActivityKt.DistanceSignalInfo((ContentScope) scope, (Composer) composer, changed);
            case 5: return ComposableSingletons$MainActivityKt.LSPosedSetupSteps((ContentScope) scope, (Composer) composer, changed);
            // Index 6 needs an ItemScope and the others a ContentScope; a mismatched scope throws
            // ClassCastException.
            case 6: return ComposableSingletons$MainActivityKt.DetectionPrivacyNote((ItemScope) scope, (Composer) composer, changed);
            case 7: return ComposableSingletons$MainActivityKt.ProximityDetectionNotice((ContentScope) scope, (Composer) composer, changed);
            // Indices outside 4 to 7 fail only when invoked, not when constructed.
            default: throw new IllegalStateException("No lambda " + index);
        }
    }
}
