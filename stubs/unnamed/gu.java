package unnamed;

/** Stand-in for the node updater: applies a setter to the node being built. */
public final class gu {
    public static void P(nl composer, s8 setter, Object value) {
        setter.a(((k20) composer).node(), value);
    }

    public static void L(nl composer, i3 update) {
        update.a(((k20) composer).node());
    }
}
