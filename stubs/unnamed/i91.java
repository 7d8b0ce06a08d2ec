package unnamed;

/** Stand-in for a solid colour brush. */
public final class i91 extends nd {
    final long a;

    public i91(long color) {
        this.a = color;
    }
}
