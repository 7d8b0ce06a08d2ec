package unnamed;

/** Stand-in for the UI library's name for Kotlin's Function3, joined to it. */
public interface t10 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
