package unnamed;

import android.content.res.ColorStateList;
import android.widget.Switch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stand-in for a row's leading content: the switch, when the control sits at the start. */
public class ug implements Function2<Object, Object, Object> {
    final tg position;
    private final boolean checked;
    private final bi colors;
    private final tl0 onCheckedChange;

    public ug(tg position, boolean checked, bi colors, tl0 onCheckedChange) {
        this.position = position;
        this.checked = checked;
        this.colors = colors;
        this.onCheckedChange = onCheckedChange;
    }

    boolean shown() {
        return position == tg.Start;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        if (!shown()) return Unit.INSTANCE;
        ComposerImpl c = (ComposerImpl) composer;
        Switch control = new Switch(c.context);
        control.setChecked(checked);
        control.setTrackTintList(new ColorStateList(new int[][] {
                {android.R.attr.state_checked}, {}}, new int[] {bi.argb(colors.a), 0xFF9E9E9E}));
        control.setOnCheckedChangeListener((view, isChecked) ->
                ((Function1<Object, Object>) onCheckedChange.getValue()).invoke(isChecked));
        c.emit(control);
        return Unit.INSTANCE;
    }
}
