/*
 * Paints a circle centred in the canvas clip, half the clip's width across, then has word fit a
 * label inside the circle's bounding square; word is shared with PasswordIconClick.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Draws the icon button's placeholder art: a solid dot in its colour, with the word "Close" on
 *  it, for a close button. */
public final class IconClick implements Function1<Object, Object> {
    private final long color;

    public IconClick(int variant, long color) {
        this.color = color;
    }

    @Override
    public Object invoke(Object target) {
        Canvas canvas = (Canvas) target;
        Rect r = canvas.getClipBounds();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bi.argb(color));
        // Radius depends on width alone: a 48 px wide clip gives radius 12 and a 24 px circle,
        // whatever the height.
        float radius = r.width() / 4f;
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, paint);
        word(canvas, new RectF(r.exactCenterX() - radius, r.exactCenterY() - radius,
                r.exactCenterX() + radius, r.exactCenterY() + radius), "Close", paint.getColor());
        return Unit.INSTANCE;
    }

    /** Writes word across the middle of shape, in black or white, whichever reads on color as it
     *  shows over a light surface. */
    static void word(Canvas canvas, RectF shape, String word, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // Measuring at a known size of 100 lets the next line scale the size linearly.
        paint.setTextSize(100f);
        // Fits the text to 80% of the shape's width, capped at half its height: a 24 px square,
        // with word measuring 250 at size 100, gives 80·24/250 = 7.68.
        paint.setTextSize(Math.min(shape.height() / 2f, 80f * shape.width() / paint.measureText(word)));
        float alpha = Color.alpha(color) / 255f;
        // Rec. 601 luma of the colour, blended over white by its alpha; opaque red rates 76.2,
        // below 140, so the text is white.
        float light = (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color))
                * alpha + 255f * (1f - alpha);
        paint.setColor(light > 140f ? Color.BLACK : Color.WHITE);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically on centerY.
        canvas.drawText(word, shape.centerX(), shape.centerY() - (metrics.ascent + metrics.descent) / 2f, paint);
    }
}
