package unnamed;

import android.view.ViewGroup;

/** Stand-in for a layout node update that takes no value. */
public interface i3 {
    void a(ViewGroup node);
}
