package unnamed;

/** Stand-in: type of the composer's "nothing remembered yet" marker. */
public class be1 {
}
