package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Stand-in for a modifier that paints a rounded fill behind the view. */
public final class ib implements ij0 {
    private final z91 fill;

    public ib(long size, z91 fill, o40 alignment, int defaults) {
        this.fill = fill;
    }

    @Override
    public void applyTo(View view) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bi.argb(fill.color));
        background.setCornerRadius(fill.radius * view.getResources().getDisplayMetrics().density);
        view.setBackground(background);
    }
}
