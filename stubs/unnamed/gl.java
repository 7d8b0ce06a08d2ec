package unnamed;

/** Stand-in for the layout node type's companion object. */
public final class gl {
    public static final gl b = new gl();
}
