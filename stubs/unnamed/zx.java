package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the modifier that fills the parent's width. */
public final class zx implements ij0 {
    @Override
    public void applyTo(View view) {
        Sizes.params(view).width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
