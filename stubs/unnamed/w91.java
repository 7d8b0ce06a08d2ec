package unnamed;

/** Stand-in for the container fill: a rounded fill for a visible colour, none for a clear one. */
public final class w91 {
    public static final oc1 a = new oc1();

    public static z91 d(long color, float topStart, float topEnd, float bottomEnd, float bottomStart,
                        Composer composer, int changed) {
        return bi.specified(color) && bi.argb(color) >>> 24 != 0 ? new z91(color, topStart) : null;
    }
}
