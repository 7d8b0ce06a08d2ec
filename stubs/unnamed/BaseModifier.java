package unnamed;

/** Stand-in: readable name of the empty modifier fj0.a. */
public final class BaseModifier {
    public static final fj0 INSTANCE = fj0.a;
}
