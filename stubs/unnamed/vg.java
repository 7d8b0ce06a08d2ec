package unnamed;

/** Stand-in for a row's trailing content: the switch, when the control sits at the end. */
public final class vg extends ug {
    public vg(tg position, boolean checked, bi colors, tl0 onCheckedChange) {
        super(position, checked, colors, onCheckedChange);
    }

    @Override
    boolean shown() {
        return position == tg.End;
    }
}
