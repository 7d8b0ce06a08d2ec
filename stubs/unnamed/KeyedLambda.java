package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Stand-in for a composable lambda that runs its block in a group under its key. */
public final class KeyedLambda implements ComposableFunction {
    private final int key;
    private Object block;

    /** Every pass re-runs the lambda, so a tracked one needs no bookkeeping of its own here. */
    public KeyedLambda(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
    }

    void update(Object block) {
        // Unlike Compose, a new block here invalidates no scope that invoked the old one.
        this.block = block;
    }

    private ComposerImpl open(Object composer) {
        ComposerImpl c = (ComposerImpl) composer;
        // A plain group, where Compose opens a restart group under the lambda's key.
        c.W(key);
        return c;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ComposerImpl c = open(composer);
        Object result = ((Function2<Object, Object, Object>) block).invoke(composer, flags);
        c.p(false);
        return result;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object flags) {
        ComposerImpl c = open(composer);
        Object result = ((Function3<Object, Object, Object, Object>) block).invoke(scope, composer, flags);
        c.p(false);
        return result;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object flags) {
        ComposerImpl c = open(composer);
        Object result = ((Function4<Object, Object, Object, Object, Object>) block).invoke(scope, index, composer, flags);
        c.p(false);
        return result;
    }
}
