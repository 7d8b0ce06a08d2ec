package unnamed;

/** Stand-in: type of the composer's "nothing remembered yet" marker. */
public class be1 {
    /** The visual transformation that leaves text as it is. */
    public static final w9 j = new w9();
}
