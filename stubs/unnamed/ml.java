package unnamed;

/** Stand-in: holds the composer's "nothing remembered yet" marker. */
public final class ml {
    public static final be1 a = new be1();
}
