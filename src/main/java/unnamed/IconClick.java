package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the icon button's cross in its colour. */
public final class IconClick implements o10 {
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
        paint.setStrokeWidth(r.width() / 12f);
        float inset = r.width() / 4f;
        canvas.drawLine(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, paint);
        canvas.drawLine(r.right - inset, r.top + inset, r.left + inset, r.bottom - inset, paint);
        return nk1.a;
    }
}
