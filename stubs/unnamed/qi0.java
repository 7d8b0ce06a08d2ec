package unnamed;

/** Stand-in for a measure policy: how a node places its children, as Android gravity. */
public class qi0 {
    final int gravity;

    qi0(int gravity) {
        this.gravity = gravity;
    }
}
