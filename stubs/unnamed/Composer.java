package unnamed;

/** Stand-in for the UI library's composer type; Composer is the same type under its short name. */
public interface Composer {
}
