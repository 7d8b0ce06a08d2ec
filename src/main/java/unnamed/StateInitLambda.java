/*
 * Each call returns a new result of iu.D(""); the variant argument is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes the text field's remembered text state, empty at first. */
public final class StateInitLambda implements Function0<Object> {
    public StateInitLambda(int variant) {
    }

    @Override
    public Object invoke() {
        return iu.D("");
    }
}
