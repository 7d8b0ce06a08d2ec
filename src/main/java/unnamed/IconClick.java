package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the icon button's placeholder art: a solid dot in its colour. */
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
        canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 4f, paint);
        return nk1.a;
    }
}
