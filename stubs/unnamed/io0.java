package unnamed;

import android.view.View;

/** Stand-in for the offset modifier: moves the view down by y dp. */
public final class io0 implements ij0 {
    private final float y;

    public io0(float y) {
        this.y = y;
    }

    @Override
    public void applyTo(View view) {
        view.setTranslationY(Sizes.px(view, y));
    }
}
