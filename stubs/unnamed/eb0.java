package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for the weight modifier: the view takes its share of the column's free space. */
public final class eb0 implements ij0 {
    private final float weight;

    public eb0(float weight, boolean fill) {
        this.weight = weight;
    }

    @Override
    public void applyTo(View view) {
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
    }
}
