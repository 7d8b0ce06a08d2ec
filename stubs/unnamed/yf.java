package unnamed;

/** Stand-in: a row's shadow. */
public enum yf {
    None
}
