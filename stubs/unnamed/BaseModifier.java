package unnamed;

import android.view.View;

/** Stand-in for the empty modifier. */
public final class BaseModifier implements ij0 {
    public static final BaseModifier INSTANCE = new BaseModifier();

    @Override
    public void applyTo(View view) {
    }
}
