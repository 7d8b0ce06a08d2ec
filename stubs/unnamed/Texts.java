package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

/** Stand-in for the text composable: a TextView. */
public final class Texts {
    /** defaults marks, by parameter position, the arguments that take their default. */
    public static void text(String text, ij0 modifier, long color, long fontSize, w00 fontWeight,
                            long letterSpacing, jd1 textAlign, long lineHeight, int overflow,
                            boolean softWrap, int maxLines, int minLines, ch1 style, Composer composer,
                            int changed, int changed1, int defaults) {
        ComposerImpl c = (ComposerImpl) composer;
        TextView view = new TextView(c.context);
        view.setText(text);
        if (style != null && !bi.specified(color)) color = style.color;
        if (style != null && fontSize == 0L) fontSize = style.fontSize;
        if (bi.specified(color)) view.setTextColor(bi.argb(color));
        if (ComposeUtils.value(fontSize) > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, ComposeUtils.value(fontSize));
        // Only weight 600 and up changes the face, and letterSpacing, lineHeight and style's other
        // fields are ignored, where Compose applies all of them.
        if (fontWeight != null && fontWeight.weight >= 600) view.setTypeface(null, android.graphics.Typeface.BOLD);
        if (textAlign != null) view.setGravity(textAlign.gravity());
        if ((defaults & 1 << 9) == 0 && !softWrap) view.setSingleLine(true);
        if ((defaults & 1 << 10) == 0 && maxLines > 0) view.setMaxLines(maxLines);
        if ((defaults & 1 << 11) == 0 && minLines > 0) view.setMinLines(minLines);
        if ((defaults & 1 << 8) == 0 && overflow == 2) view.setEllipsize(TextUtils.TruncateAt.END);
        if (modifier != null) modifier.applyTo(view);
        c.emit(view);
    }
}
