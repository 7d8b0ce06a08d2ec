package io.github.evvibex.lime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The pause button over the blur: a solid circle, green at low severity turning red as it rises,
 * with the word "暂停" on it. A tap runs onPause.
 */
public final class PauseIndicatorView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PauseIndicatorView(Context context, Runnable onPause) {
        super(context);
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        setContentDescription("暂停");
        setOnClickListener(v -> onPause.run());
    }

    public void setSeverity(float value) {
        float severity = Math.max(0f, Math.min(1f, value));
        fill.setColor(Color.rgb(Math.round(46 + 152 * severity), Math.round(125 - 85 * severity), 50));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fill);
        canvas.drawText("暂停", getWidth() / 2f,
                getHeight() / 2f - (label.descent() + label.ascent()) / 2f, label);
    }
}
