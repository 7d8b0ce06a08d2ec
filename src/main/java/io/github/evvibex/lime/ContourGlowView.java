/*
 * Draws a glowing rounded-rectangle outline around the view edges, with colour and opacity driven
 * by one severity value. `setSeverity` clamps the value to 0..1 and requests a redraw. `onDraw`
 * then turns it into an RGB colour and strokes three nested outlines. A severity of zero draws
 * nothing at all.
 */
package io.github.evvibex.lime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class ContourGlowView extends View {
    private final Paint paint;
    private final RectF bounds;
    private float severity;

    public ContourGlowView(Context context) {
        super(context);
        // Flag 1 is `Paint.ANTI_ALIAS_FLAG`, so the rounded strokes are smoothed.
        this.paint = new Paint(1);
        this.bounds = new RectF();
        // Layer type 1 is `View.LAYER_TYPE_SOFTWARE`, which makes this view draw through a
        // software layer.
        this.setLayerType(1, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before layout gives the view a size, or while severity is 0.
        if(this.getWidth() > 0 && this.getHeight() > 0 && !(this.severity <= 0.0f)) {
            // Colour shifts from a cool tone through a mid tone to a warm tone as severity rises
            float warm = Math.max(0.0f, (this.severity - 0.62f) / 0.38f);
            // Worked example: severity 1 gives warm 1, cool 0.12 and mid -0.056, so RGB is (255,
            // 30, 67); severity 0.52 gives warm 0, cool 0.5424 and mid 1, so RGB is (198, 255,
            // 92).
            float cool = Math.max(0.0f, 1.0f - this.severity * 0.88f);
            float mid = 1.0f - Math.abs(this.severity - 0.52f) * 2.2f;
            int red = (int)(Math.max(warm, 0.78f * mid) * 255.0f);
            int green = (int)(Math.max(cool, mid) * 255.0f);
            int blue = (int)((1.0f - cool) * 60.0f + 120.0f * cool);
            // The mask drops the alpha byte so each ring can put its own alpha in the top byte
            // below.
            int rgb = (red << 16 | 0xFF000000 | green << 8 | blue) & 0xFFFFFF;
            float density = this.getResources().getDisplayMetrics().density;
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            // Three nested outlines, the outer ones thicker and more opaque
            for(int ring = 0; ring < 3; ++ring) {
                // Insets are 3, 8 and 13 dp for rings 0, 1 and 2, so the rings step inward.
                float inset = ((float)ring) * 5.0f + 3.0f;
                this.bounds.set(inset * density, inset * density, ((float)this.getWidth()) - inset * density, ((float)this.getHeight()) - inset * density);
                // Stroke widths are 5.6, 3.9 and 2.2 dp; the outermost ring is the thickest.
                this.paint.setStrokeWidth((2.2f + ((float)(2 - ring)) * 1.7f) * density);
                // Alpha is (38, 28, 18) × severity, so even at full severity the outer ring
                // reaches only 38 of 255.
                this.paint.setColor(rgb | (int)(((float)(38 - ring * 10)) * this.severity) << 24);
                canvas.drawRoundRect(this.bounds, density * 14.0f, density * 14.0f, this.paint);
            }
        }
    }

    public void setSeverity(float f) {
        // Out-of-range input is clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0, which hides the
        // glow.
        this.severity = Math.max(0.0f, Math.min(1.0f, f));
        this.invalidate();
    }
}
