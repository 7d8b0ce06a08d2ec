package unnamed;

/** Stand-in: readable name of b80's padding modifier. */
public final class Paddings {
    public static ij0 padding(ij0 modifier, float horizontal, float vertical, int defaults) {
        return b80.L(modifier, horizontal, vertical, defaults);
    }
}
