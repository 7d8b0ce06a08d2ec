package unnamed;

import kotlin.jvm.functions.Function0;

/** A click: calls the latest click callback in the state. */
public final class ClickHandler implements Function0<Object> {
    private final tl0 onClick;

    public ClickHandler(tl0 onClick, int variant) {
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        return ((Function0<Object>) onClick.getValue()).invoke();
    }
}
