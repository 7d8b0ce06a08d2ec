package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Stand-in for the clip modifier: clips the view to the shape's outline. */
public final class a80 {
    public static ij0 j(ij0 modifier, a01 shape) {
        return modifier.c(view -> {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    float half = Math.min(v.getWidth(), v.getHeight()) / 2f;
                    // Every corner takes the top-start radius; Compose clips each corner with its
                    // own.
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), Math.min(shape.radii(v)[0], half));
                }
            });
            view.setClipToOutline(true);
        });
    }
}
