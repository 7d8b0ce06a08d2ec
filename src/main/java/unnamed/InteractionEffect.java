/*
 * Collects source.interactions and writes each emitted item, unchanged, into focused so that it
 * always holds the latest one; the result of collect is returned as the effect's result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Launched effect: follows the interaction source's focus changes into the focus state. */
public final class InteractionEffect implements Function2<Object, Object, Object> {
    private final wk0 source;
    private final tl0 focused;

    public InteractionEffect(wk0 source, tl0 focused, Object continuation, int variant) {
        this.source = source;
        this.focused = focused;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return source.interactions.collect((interaction, c) -> {
            // Every interaction is stored, not just focus ones.
            focused.setValue(interaction);
            return Unit.INSTANCE;
        }, (kotlin.coroutines.Continuation<?>) continuation);
    }
}
