package unnamed;

/** Stand-in: short name of ContentScope. */
public interface aj extends ContentScope {
}
