package unnamed;

/** Stand-in for the keyboard options; a is the default. */
public final class n90 {
    public static final n90 a = new n90();
}
