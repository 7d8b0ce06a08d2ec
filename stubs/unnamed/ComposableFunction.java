package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Stand-in for a composable lambda, callable with (composer, flags), (scope, composer, flags)
 *  or (scope, index, composer, flags); ComposableFunction is its short name. */
public interface ComposableFunction extends Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>, Function4<Object, Object, Object, Object, Object> {
}
