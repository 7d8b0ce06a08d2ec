package unnamed;

import android.view.View;

/** Stand-in for the empty modifier; BaseModifier.INSTANCE is the same object. */
public final class fj0 implements ij0 {
    public static final fj0 a = new fj0();

    @Override
    public void applyTo(View view) {
    }
}
