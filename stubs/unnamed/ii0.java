package unnamed;

/** Stand-in for the collection helper that sizes a hash set for a number of elements. */
public final class ii0 {
    public static int a0(int expected) {
        if (expected < 3) return expected + 1;
        return expected < (1 << 30) ? (int) (expected / 0.75f + 1f) : Integer.MAX_VALUE;
    }
}
