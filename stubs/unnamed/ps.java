package unnamed;

/** Stand-in for packed content padding: horizontal dp in the upper 32 bits, vertical in the lower. */
public final class ps {
    static long of(float horizontal, float vertical) {
        return (long) Float.floatToRawIntBits(horizontal) << 32 | Float.floatToRawIntBits(vertical) & 0xFFFFFFFFL;
    }

    /** Vertical. */
    public static float a(long padding) {
        return Float.intBitsToFloat((int) padding);
    }

    /** Horizontal. */
    public static float b(long padding) {
        return Float.intBitsToFloat((int) (padding >>> 32));
    }
}
