package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** The compiler's shared lambda: 12 takes the text layout and does nothing; 13 gives a view the button role. */
public final class TextFieldInput1Lambda implements o10 {
    private final int variant;

    public TextFieldInput1Lambda(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object target) {
        if (variant == 13) ((View) target).setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName("android.widget.Button");
            }
        });
        return nk1.a;
    }
}
