package unnamed;

/** Stand-in for a text style: a colour (16 when unspecified) and a packed font size. */
public final class ch1 {
    final long color;
    final long fontSize;

    public ch1(long color, long fontSize) {
        this.color = color;
        this.fontSize = fontSize;
    }

    public long b() {
        return color;
    }

    /** A copy of style in another colour. */
    public static ch1 a(ch1 style, long color, Object unused, int defaults) {
        return new ch1(color, style.fontSize);
    }
}
