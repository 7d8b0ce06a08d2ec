package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Stand-in for a layout node's factory: makes the Android container that holds its children. */
public interface am {
    am COLUMN = context -> {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    };

    ViewGroup a(Context context);
}
