package unnamed;

/** Stand-in for the UI library's name for Kotlin's Function2, joined to it. */
public interface s10 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
