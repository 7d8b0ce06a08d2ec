package unnamed;

/** Stand-in for the UI library's name for Kotlin's Function4, joined to it. */
public interface u10 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
