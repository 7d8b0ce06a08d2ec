package unnamed;

import android.view.ViewGroup;

/** Stand-in for a layout node property setter. */
public interface s8 {
    void a(ViewGroup node, Object value);
}
