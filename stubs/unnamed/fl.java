package unnamed;

import android.widget.LinearLayout;

/** Stand-in for the layout node's factory and setters: modifier, locals, measure policy, key hash. */
public final class fl {
    public static final am b = am.COLUMN;
    public static final s8 c = (node, modifier) -> ((ij0) modifier).applyTo(node);
    public static final s8 d = (node, locals) -> { };
    public static final s8 e = (node, policy) -> ((LinearLayout) node).setGravity(((qi0) policy).gravity);
    public static final s8 f = (node, hash) -> { };
    public static final i3 g = node -> { };
}
