package unnamed;

/** Stand-in for the helper that sets a node's key hash, then runs an update. */
public final class p2 {
    public static void m(int hash, Composer composer, s8 setter, Composer composer2, i3 update) {
        gu.P(composer, setter, hash);
        gu.L(composer2, update);
    }
}
