package unnamed;

/** Stand-in for a font weight. */
public final class w00 {
    final int weight;

    public w00(int weight) {
        this.weight = weight;
    }
}
