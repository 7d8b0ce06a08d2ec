package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for the box border drawing: a rounded outline, its width and colour read when drawn. */
public final class x91 implements Function1<Object, Object> {
    private final float radius;
    private final Function0<Object> width;
    private final Function0<Object> color;

    public x91(float radius, Function0<Object> width, boolean offscreen, Function0<Object> color) {
        this.radius = radius;
        this.width = width;
        this.color = color;
    }

    @Override
    public Object invoke(Object target) {
        Canvas canvas = (Canvas) target;
        float density = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((Float) width.invoke() * density);
        paint.setColor(bi.argb(((bi) color.invoke()).a));
        float inset = paint.getStrokeWidth() / 2;
        RectF box = new RectF(canvas.getClipBounds());
        box.inset(inset, inset);
        canvas.drawRoundRect(box, radius * density, radius * density, paint);
        return Unit.INSTANCE;
    }
}
