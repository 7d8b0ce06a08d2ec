package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/** Stand-in for the UI library's mutable state, joined to the runtime's MutableState. A read
 *  during composition subscribes the running scope; a write of another value re-runs it. */
public class tl0 implements androidx.compose.runtime.MutableState<Object> {
    private volatile Object value;
    private final Set<px0> readers = new LinkedHashSet<>();

    public tl0(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        px0 scope = ComposerImpl.reading();
        if (scope != null) synchronized (readers) { readers.add(scope); }
        return value;
    }

    @Override
    public void setValue(Object next) {
        if (Objects.equals(value, next)) return;
        value = next;
        px0[] scopes;
        synchronized (readers) {
            scopes = readers.toArray(new px0[0]);
            readers.clear();
        }
        for (px0 scope : scopes) scope.invalidate();
    }

    @Override
    public Object component1() {
        return getValue();
    }

    @Override
    public kotlin.jvm.functions.Function1<Object, kotlin.Unit> component2() {
        return next -> {
            setValue(next);
            return kotlin.Unit.INSTANCE;
        };
    }
}
