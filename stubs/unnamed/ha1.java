package unnamed;

/** Stand-in for the UI library's read-only state, joined to the runtime's State. */
public interface ha1 extends androidx.compose.runtime.State<Object> {
}
