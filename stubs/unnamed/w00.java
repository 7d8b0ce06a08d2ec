package unnamed;

/** Stand-in for a font weight. */
public final class w00 {
    final int weight;

    public w00(int weight) {
        this.weight = weight;
    }

    public static final w00 f = new w00(400);
    public static final w00 g = new w00(500);
}
