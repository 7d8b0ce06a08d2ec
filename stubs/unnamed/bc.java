package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stand-in for the basic text field: an EditText that decorationBox places; edits call onValueChange. */
public final class bc {
    public static void a(String value, Function1<Object, Object> onValueChange, ij0 modifier, boolean enabled, ch1 style,
                         n90 keyboardOptions, m90 keyboardActions, int maxLines, int minLines,
                         dn1 transformation, Function1<Object, Object> onTextLayout, wk0 source, nd cursorBrush,
                         ComposableFunction decorationBox, Composer composer, int changed, int changed1) {
        ComposerImpl c = (ComposerImpl) composer;
        // The inner field builds its EditText each time it runs, as the scopes around it rebuild theirs.
        Function2<Object, Object, Object> innerTextField = (inner, flags) -> {
            EditText edit = new EditText(c.context);
            edit.setText(value);
            edit.setEnabled(enabled);
            if (bi.specified(style.color)) edit.setTextColor(bi.argb(style.color));
            if (ComposeUtils.value(style.fontSize) > 0) edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, ComposeUtils.value(style.fontSize));
            edit.setMinLines(minLines);
            edit.setMaxLines(maxLines);
            if (cursorBrush instanceof i91) {
                GradientDrawable cursor = new GradientDrawable();
                cursor.setColor(bi.argb(((i91) cursorBrush).a));
                cursor.setSize(Sizes.px(edit, 2f), 1);
                edit.setTextCursorDrawable(cursor);
            }
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!s.toString().equals(value)) onValueChange.invoke(s.toString());
                }
            });
            // Focus moves that the renderer makes while it rebuilds the views are not the user's.
            edit.setOnFocusChangeListener((v, focused) -> {
                if (!ComposerImpl.composing()) source.focus(focused);
            });
            edit.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onTextLayout.invoke(edit.getLayout()));
            c.emit(edit);
            if (source.focused) edit.requestFocus();
            return Unit.INSTANCE;
        };
        LinearLayout box = new LinearLayout(c.context);
        box.setOrientation(LinearLayout.VERTICAL);
        if (modifier != null) modifier.applyTo(box);
        c.inside(box, () -> decorationBox.invoke(innerTextField, c, 0));
    }
}
