package unnamed;

/** Stand-in for the typography: c is the body text style. */
public final class dh1 {
    public final tl0 c = iu.D(new ch1(16L, ComposeUtils.sp(16)));
}
