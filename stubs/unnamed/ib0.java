package unnamed;

/** Stand-in: short name of ItemScope. */
public interface ib0 extends ItemScope {
}
