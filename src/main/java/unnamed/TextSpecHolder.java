package unnamed;

import android.view.View;

/** Sets a view's content description. */
public final class TextSpecHolder implements o10 {
    private final String text;

    public TextSpecHolder(String text, int variant) {
        this.text = text;
    }

    @Override
    public Object invoke(Object target) {
        ((View) target).setContentDescription(text);
        return nk1.a;
    }
}
