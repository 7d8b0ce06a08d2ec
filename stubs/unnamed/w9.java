package unnamed;

/** Stand-in for the visual transformation that changes nothing; p() is the compiler's no-match failure. */
public final class w9 implements dn1 {
    public static void p() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
