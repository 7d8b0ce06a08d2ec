package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for the semantics modifier: block sets the view's accessibility properties. */
public final class n51 {
    public static ij0 a(ij0 modifier, Function1<Object, Object> block) {
        return modifier.c(block::invoke);
    }
}
