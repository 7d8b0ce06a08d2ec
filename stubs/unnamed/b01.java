package unnamed;

/** Stand-in for the circle shape: corners larger than any half side. */
public final class b01 {
    public static final a01 a = new a01(new ns(1000f), new ns(1000f), new ns(1000f), new ns(1000f));
}
