package unnamed;

/** Stand-in for a two-way alignment, as Android gravity. */
public final class jc {
    final int gravity;

    jc(int gravity) {
        this.gravity = gravity;
    }
}
