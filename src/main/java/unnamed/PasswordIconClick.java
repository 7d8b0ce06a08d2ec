package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** Draws the password toggle's eye in its colour, struck through while the password shows. */
public final class PasswordIconClick implements o10 {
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
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r.width() / 12f);
        canvas.drawOval(new RectF(r.left, r.top + r.height() / 4f, r.right, r.bottom - r.height() / 4f), paint);
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 8f, paint);
        if (shown) canvas.drawLine(r.left, r.bottom, r.right, r.top, paint);
        return nk1.a;
    }
}
