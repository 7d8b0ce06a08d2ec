package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for a row's click: flips the switch through the latest change callback. */
public final class wg implements Function0<Object> {
    private final boolean checked;
    private final tl0 onCheckedChange;

    /** The compiler's shared lambda class; this stand-in has one variant, 0. */
    public wg(boolean checked, tl0 onCheckedChange, int variant) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public Object invoke() {
        ((Function1<Object, Object>) onCheckedChange.getValue()).invoke(!checked);
        return Unit.INSTANCE;
    }
}
