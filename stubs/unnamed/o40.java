package unnamed;

/** Stand-in for where a fill sits within the bounds it is given: all of them here. */
public final class o40 {
}
