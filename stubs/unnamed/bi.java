package unnamed;

/** Stand-in for a colour, packed with its ARGB value in the upper 32 bits; 16 is unspecified. */
public final class bi {
    public final long a;

    public bi(long value) {
        this.a = value;
    }

    static long of(int argb) {
        return ((long) argb) << 32;
    }

    static boolean specified(long color) {
        return color != 16L && color != 0L;
    }

    static int argb(long color) {
        return (int) (color >>> 32);
    }

    /** Transparent. */
    public static final long f = 0L;
}
