package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the line indicator: a line along the bottom, shown by its progress, and while focused a
 *  thicker focus line that grows from the middle with its own progress. */
public final class DrawerFunction3Lambda implements o10 {
    private final boolean focused;
    private final ha1 thickness;
    private final ha1 color;
    private final k8 progress;
    private final ha1 focusColor;
    private final k8 focusProgress;

    public DrawerFunction3Lambda(boolean focused, ha1 thickness, ha1 color, k8 progress, ha1 focusColor,
                                 k8 focusProgress) {
        this.focused = focused;
        this.thickness = thickness;
        this.color = color;
        this.progress = progress;
        this.focusColor = focusColor;
        this.focusProgress = focusProgress;
    }

    @Override
    public Object invoke(Object target) {
        Canvas canvas = (Canvas) target;
        Rect r = canvas.getClipBounds();
        float density = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint();
        paint.setColor(bi.argb(((bi) color.getValue()).a));
        paint.setAlpha(Math.round(paint.getAlpha() * (Float) progress.getValue()));
        canvas.drawRect(r.left, r.bottom - ((ms) thickness.getValue()).d * density, r.right, r.bottom, paint);
        if (focused) {
            float half = r.width() * (Float) focusProgress.getValue() / 2;
            paint.setColor(bi.argb(((bi) focusColor.getValue()).a));
            canvas.drawRect(r.exactCenterX() - half, r.bottom - re1.focusedIndicatorThickness * density,
                    r.exactCenterX() + half, r.bottom, paint);
        }
        return nk1.a;
    }
}
