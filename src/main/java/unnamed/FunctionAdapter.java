package unnamed;

import android.view.View;

/** Applies a provided value to a view's layer: 1 moves it up or down by that many dp, 2 sets its alpha. */
public final class FunctionAdapter implements o10 {
    private final d10 value;
    private final int variant;

    public FunctionAdapter(d10 value, int variant) {
        this.value = value;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object target) {
        View view = (View) target;
        float v = (Float) value.invoke();
        if (variant == 1) view.setTranslationY(v * view.getResources().getDisplayMetrics().density);
        else view.setAlpha(v);
        return nk1.a;
    }
}
