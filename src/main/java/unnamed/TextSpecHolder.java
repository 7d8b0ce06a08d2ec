/*
 * Applies the same captured text as the view's content description on every call; the variant
 * argument is ignored, and a target that is not a View throws ClassCastException.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sets a view's content description. */
public final class TextSpecHolder implements Function1<Object, Object> {
    private final String text;

    public TextSpecHolder(String text, int variant) {
        this.text = text;
    }

    @Override
    public Object invoke(Object target) {
        ((View) target).setContentDescription(text);
        return Unit.INSTANCE;
    }
}
