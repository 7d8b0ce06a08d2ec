package unnamed;

import android.widget.LinearLayout;
import kotlin.jvm.functions.Function2;

/** Stand-in for a restart scope: d re-runs its function when a state it read is written. */
public final class px0 {
    public Function2<Object, Object, Object> d;
    final ComposerImpl composer;
    final px0 parent;
    final int depth;
    ComposerImpl.Group parentGroup;
    int index;
    LinearLayout host;
    int pass;

    px0(ComposerImpl composer, px0 parent) {
        this.composer = composer;
        this.parent = parent;
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    void invalidate() {
        px0 scope = this;
        while (scope.d == null && scope.parent != null) scope = scope.parent;
        composer.invalidate(scope);
    }
}
