/*
 * Paints two filled strips along the bottom of the canvas clip: a full-width base line faded by
 * progress and, when focused, a centred focus line whose width follows focusProgress. All sizes
 * are dp scaled by the system display density.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Draws the line indicator: a line along the bottom, shown by its progress, and while focused a
 *  thicker focus line that grows from the middle with its own progress. */
public final class LineIndicatorDrawer implements Function1<Object, Object> {
    private final boolean focused;
    private final State<Object> thickness;
    private final State<Object> color;
    private final k8 progress;
    private final State<Object> focusColor;
    private final k8 focusProgress;

    public LineIndicatorDrawer(boolean focused, State<Object> thickness, State<Object> color, k8 progress, State<Object> focusColor,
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
        // Scales the colour's own alpha: opaque 255 at progress 0.5 becomes Math.round(127.5) =
        // 128.
        paint.setAlpha(Math.round(paint.getAlpha() * (Float) progress.getValue()));
        // The height is the thickness in dp times density: 1 at density 3 gives a 3 px strip flush
        // with the bottom.
        canvas.drawRect(r.left, r.bottom - ((ms) thickness.getValue()).d * density, r.right, r.bottom, paint);
        if (focused) {
            // This is the length on each side of centre: a 300 px clip at progress 0.4 gives 60
            // per side, a 120 px line.
            float half = r.width() * (Float) focusProgress.getValue() / 2;
            // setColor replaces the alpha as well, so the base line's progress fade does not carry
            // over to the focus line.
            paint.setColor(bi.argb(((bi) focusColor.getValue()).a));
            canvas.drawRect(r.exactCenterX() - half, r.bottom - re1.focusedIndicatorThickness * density,
                    r.exactCenterX() + half, r.bottom, paint);
        }
        return Unit.INSTANCE;
    }
}
