package unnamed;

/** Stand-in for the scope that column-like content runs in; aj is its short name. */
public interface ContentScope {
}
