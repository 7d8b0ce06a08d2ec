package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for size modifiers. */
public final class Sizes {
    static int px(View view, float dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    static ViewGroup.LayoutParams params(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        }
        return params;
    }

    /** Fixed height in dp. */
    public static ij0 height(ij0 modifier, float height) {
        return modifier.c(view -> params(view).height = px(view, height));
    }

    /** Fills the width of its parent. */
    public static final zx fillMaxWidth = new zx();

    /** Fixed width and height in dp. */
    public static ij0 size(ij0 modifier, float size) {
        return modifier.c(view -> {
            ViewGroup.LayoutParams params = params(view);
            params.width = params.height = px(view, size);
        });
    }
}
