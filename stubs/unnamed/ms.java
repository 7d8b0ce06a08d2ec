package unnamed;

/** Stand-in for a length in dp. */
public final class ms {
    public final float d;

    public ms(float d) {
        this.d = d;
    }
}
