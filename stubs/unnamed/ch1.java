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
}
