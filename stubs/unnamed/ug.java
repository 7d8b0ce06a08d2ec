package unnamed;

import android.content.res.ColorStateList;
import android.widget.Switch;

/** Stand-in for a row's leading content: the switch, when the control sits at the start. */
public class ug implements s10 {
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
        if (!shown()) return nk1.a;
        k20 c = (k20) composer;
        Switch control = new Switch(c.context);
        control.setChecked(checked);
        control.setTrackTintList(new ColorStateList(new int[][] {
                {android.R.attr.state_checked}, {}}, new int[] {bi.argb(colors.a), 0xFF9E9E9E}));
        control.setOnCheckedChangeListener((view, isChecked) ->
                ((o10) onCheckedChange.getValue()).invoke(isChecked));
        c.emit(control);
        return nk1.a;
    }
}
