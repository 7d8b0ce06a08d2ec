package unnamed;

/** Stand-in for the container shape defaults. */
public final class oc1 {
}
