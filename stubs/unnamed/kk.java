package unnamed;

/** Stand-in: short name of ComposableFunction. */
public interface kk extends ComposableFunction {
}
