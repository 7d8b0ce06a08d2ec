package unnamed;

/** Stand-in: the UI library's handle on Kotlin's Unit. */
public final class nk1 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
