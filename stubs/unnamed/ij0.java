package unnamed;

import android.view.View;

/** Stand-in for a modifier: what it does to the view that it is given to. */
public interface ij0 {
    void applyTo(View view);

    /** This modifier, then other. */
    default ij0 c(ij0 other) {
        if (other == null || other == BaseModifier.INSTANCE) return this;
        if (this == BaseModifier.INSTANCE) return other;
        return view -> {
            applyTo(view);
            other.applyTo(view);
        };
    }
}
