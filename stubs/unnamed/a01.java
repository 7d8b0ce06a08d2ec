package unnamed;

import android.view.View;

/** Stand-in for a shape with rounded corners (top start, top end, bottom end, bottom start). */
public final class a01 {
    private final ns[] corners;

    public a01(ns topStart, ns topEnd, ns bottomEnd, ns bottomStart) {
        corners = new ns[] {topStart, topEnd, bottomEnd, bottomStart};
    }

    /** The corner radii in px, two per corner, as GradientDrawable takes them. */
    float[] radii(View view) {
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) radii[i] = corners[i / 2].d * view.getResources().getDisplayMetrics().density;
        return radii;
    }
}
