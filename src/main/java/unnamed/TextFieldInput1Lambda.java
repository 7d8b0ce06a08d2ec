/*
 * Variant 13 installs an accessibility delegate that reports the view as android.widget.Button;
 * every other variant, 12 included, returns without touching the target.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The compiler's shared lambda: 12 takes the text layout and does nothing; 13 gives a view the button role. */
public final class TextFieldInput1Lambda implements Function1<Object, Object> {
    private final int variant;

    public TextFieldInput1Lambda(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object target) {
        // Each call installs a new delegate, replacing whatever delegate the view already had.
        if (variant == 13) ((View) target).setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                // The super call fills in the default node info first, so only the class name is
                // overridden.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("android.widget.Button");
            }
        });
        return Unit.INSTANCE;
    }
}
