package unnamed;

/** Stand-in for a composable lambda, callable with (composer, flags), (scope, composer, flags)
 *  or (scope, index, composer, flags); kk is its short name. */
public interface ComposableFunction extends s10, t10, u10 {
}
