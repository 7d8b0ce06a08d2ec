package unnamed;

import android.view.Gravity;

/** Stand-in for a text alignment: 1 left, 2 right, 3 centre, 5 start, 6 end. */
public final class jd1 {
    final int value;

    public jd1(int value) {
        this.value = value;
    }

    int gravity() {
        switch (value) {
            case 1: return Gravity.LEFT;
            case 2: return Gravity.RIGHT;
            case 3: return Gravity.CENTER_HORIZONTAL;
            case 6: return Gravity.END;
            default: return Gravity.START;
        }
    }
}
