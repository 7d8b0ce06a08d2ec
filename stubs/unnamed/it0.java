package unnamed;

/** Stand-in for the map of composition locals in force; none are provided here. */
public final class it0 {
    static final it0 a = new it0();
}
