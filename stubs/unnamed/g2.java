package unnamed;

import android.view.Gravity;

/** Stand-in for the alignments: e centre start, h top start, i centre, o start. */
public final class g2 {
    public static final jc e = new jc(Gravity.CENTER_VERTICAL | Gravity.START);
    public static final jc h = new jc(Gravity.TOP | Gravity.START);
    public static final jc i = new jc(Gravity.CENTER);
    public static final ic o = new ic(Gravity.START);
}
