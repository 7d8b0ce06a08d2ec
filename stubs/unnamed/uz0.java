package unnamed;

/** Stand-in for an accessibility role; 1 is a switch. */
public final class uz0 {
    final int role;

    public uz0(int role) {
        this.role = role;
    }
}
