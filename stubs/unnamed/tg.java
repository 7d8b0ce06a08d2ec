package unnamed;

/** Stand-in: the side of a list row that holds its control. */
public enum tg {
    Start, End
}
