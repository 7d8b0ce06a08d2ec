package unnamed;

/** Stand-in for the semantics modifier: block sets the view's accessibility properties. */
public final class n51 {
    public static ij0 a(ij0 modifier, o10 block) {
        return modifier.c(block::invoke);
    }
}
