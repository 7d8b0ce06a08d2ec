/*
 * Fills an oval that spans the clip's full width and the middle half of its height, then labels it
 * through IconClick.word.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Draws the password toggle's placeholder art: a solid eye-shaped oval in its colour, faded
 *  while the password is hidden, with the action that the toggle's description names on it. */
public final class PasswordIconClick implements Function1<Object, Object> {
    private final long color;
    private final boolean shown;

    public PasswordIconClick(long color, boolean shown) {
        this.color = color;
        this.shown = shown;
    }

    @Override
    public Object invoke(Object target) {
        Canvas canvas = (Canvas) target;
        Rect r = canvas.getClipBounds();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bi.argb(color));
        // 0x66 replaces the colour's alpha rather than scaling it.
        if (!shown) paint.setAlpha(0x66);
        RectF oval = new RectF(r.left, r.top + r.height() / 4f, r.right, r.bottom - r.height() / 4f);
        canvas.drawOval(oval, paint);
        // The label reads Hide while shown and Show otherwise; passing the faded colour lets word
        // judge contrast as drawn: opaque red dimmed to alpha 102 rates 183.5, so the text is
        // black.
        IconClick.word(canvas, oval, shown ? "Hide" : "Show", paint.getColor());
        return Unit.INSTANCE;
    }
}
