package unnamed;

/** Stand-in for a horizontal alignment, as Android gravity. */
public final class ic {
    final int gravity;

    ic(int gravity) {
        this.gravity = gravity;
    }
}
