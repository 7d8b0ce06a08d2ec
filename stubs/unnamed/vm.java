package unnamed;

/** Stand-in for the content colour's composition local. */
public final class vm {
    public static final av a = new av(new bi(bi.of(0xFF1D1B20)));
}
