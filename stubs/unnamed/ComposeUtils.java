package unnamed;

/** Stand-in: readable names of bv's sp and spacer. */
public final class ComposeUtils {
    public static long sp(int value) {
        return bv.y(value);
    }

    public static void spacer(nl composer, ij0 modifier) {
        bv.h(composer, modifier);
    }
}
