package unnamed;

/** Stand-in for the scope that a list item's content runs in; ib0 is its short name. */
public interface ItemScope {
}
