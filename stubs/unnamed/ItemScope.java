package unnamed;

/** Stand-in for the scope that a list item's content runs in; ItemScope is its short name. */
public interface ItemScope {
}
