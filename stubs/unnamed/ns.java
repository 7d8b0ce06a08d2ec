package unnamed;

/** Stand-in for a corner size in dp. */
public final class ns {
    final float d;

    public ns(float d) {
        this.d = d;
    }
}
