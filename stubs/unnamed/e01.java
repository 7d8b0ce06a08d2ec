package unnamed;

/** Stand-in for the column measure policy's factory. */
public final class e01 {
    public static f01 a(int arrangement, ic alignment, Composer composer, int changed) {
        return new f01(arrangement | alignment.gravity);
    }
}
