package unnamed;

/** Stand-in for the keyboard actions; a is the default. */
public final class m90 {
    public static final m90 a = new m90();
}
