package unnamed;

/** Stand-in for the colour scheme's composition local. */
public final class wi {
    public static final av a = new av(new vi());
}
