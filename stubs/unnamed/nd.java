package unnamed;

/** Stand-in for a brush. */
public abstract class nd {
}
