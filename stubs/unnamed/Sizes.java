package unnamed;

/** Stand-in: readable name of p71's height modifier. */
public final class Sizes {
    public static ij0 height(ij0 modifier, float height) {
        return p71.b(modifier, height);
    }
}
