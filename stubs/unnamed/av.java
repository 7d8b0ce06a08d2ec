package unnamed;

/** Stand-in for a composition local: d is its default value. */
public final class av {
    final Object d;

    av(Object d) {
        this.d = d;
    }
}
