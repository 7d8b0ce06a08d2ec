package unnamed;

/** Stand-in for the UI library's composer type; nl is the same type under its short name. */
public interface Composer {
}
