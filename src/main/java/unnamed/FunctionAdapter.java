/*
 * Pushes a provided value onto a view each time it is applied, calling the provider afresh so a
 * changing value takes effect.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Applies a provided value to a view's layer: 1 moves it up or down by that many dp, 2 sets its alpha. */
public final class FunctionAdapter implements Function1<Object, Object> {
    private final Function0<Object> value;
    private final int variant;

    public FunctionAdapter(Function0<Object> value, int variant) {
        this.value = value;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object target) {
        View view = (View) target;
        // The provider must yield a Float; any other type throws ClassCastException here.
        float v = (Float) value.invoke();
        // Translation is in pixels, so the dp value is scaled by density: 4 at density 2.75 moves
        // 11 px. Any variant other than 1 sets alpha.
        if (variant == 1) view.setTranslationY(v * view.getResources().getDisplayMetrics().density);
        else view.setAlpha(v);
        return Unit.INSTANCE;
    }
}
