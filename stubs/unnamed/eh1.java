package unnamed;

/** Stand-in for the typography's composition local. */
public final class eh1 {
    public static final av b = new av(new dh1());
}
