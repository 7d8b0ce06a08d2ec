package unnamed;

/** Stand-in for the UI library's name for Kotlin's Function0, joined to it. */
public interface d10 extends kotlin.jvm.functions.Function0<Object> {
}
