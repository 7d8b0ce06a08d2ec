package unnamed;

/** Stand-in for the node updater: applies a setter to the node being built. */
public final class gu {
    public static void P(Composer composer, s8 setter, Object value) {
        setter.a(((ComposerImpl) composer).node(), value);
    }

    public static void L(Composer composer, i3 update) {
        update.a(((ComposerImpl) composer).node());
    }
}
