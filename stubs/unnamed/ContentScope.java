package unnamed;

/** Stand-in for the scope that column-like content runs in; ContentScope is its short name. */
public interface ContentScope {
}
