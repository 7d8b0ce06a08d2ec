package unnamed;

/** Stand-in for the UI library's name for Kotlin's Function1, joined to it. */
public interface o10 extends kotlin.jvm.functions.Function1<Object, Object> {
}
