package unnamed;

/** Stand-in for a composition local flag that is off unless provided. */
public final class pf0 {
    public static final av a = new av(Boolean.FALSE);
}
