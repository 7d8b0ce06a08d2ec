package unnamed;

/** Stand-in for the box measure policy's factory. */
public final class tc {
    public static qi0 c(jc alignment, boolean propagateMinConstraints) {
        return new qi0(alignment.gravity);
    }
}
