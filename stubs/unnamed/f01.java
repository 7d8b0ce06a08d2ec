package unnamed;

/** Stand-in for the column's measure policy. */
public final class f01 extends qi0 {
    f01(int gravity) {
        super(gravity);
    }
}
