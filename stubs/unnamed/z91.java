package unnamed;

/** Stand-in for a rounded fill: a colour and a corner radius in dp. */
public final class z91 {
    final long color;
    final float radius;

    z91(long color, float radius) {
        this.color = color;
        this.radius = radius;
    }
}
