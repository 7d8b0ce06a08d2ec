package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The line under a text field: its supporting text, in the label colours, from the content's start. */
public final class CarouselItemState implements Function2<Object, Object, Object> {
    private final long contentPadding;
    private final String text;
    private final boolean focused;
    private final TextFieldColors colors;

    public CarouselItemState(Function0<Object> color, Boolean error, long contentPadding, String text, boolean focused,
                             TextFieldColors colors, boolean enabled, Function0<Object> secondaryContent) {
        this.contentPadding = contentPadding;
        this.text = text;
        this.focused = focused;
        this.colors = colors;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        if (text == null) return Unit.INSTANCE;
        Texts.text(text, Paddings.padding(BaseModifier.INSTANCE, ps.b(contentPadding), 0f, 0f, 0f, 14),
                focused ? colors.focusedLabelColor : colors.inactiveColor, ComposeUtils.sp(12), null, 0L, null, 0L,
                0, false, 0, 0, null, (Composer) composer, 0, 0, 0xF00);
        return Unit.INSTANCE;
    }
}
