package unnamed;

/** Stand-in for a row's click: flips the switch through the latest change callback. */
public final class wg implements d10 {
    private final boolean checked;
    private final tl0 onCheckedChange;

    /** The compiler's shared lambda class; this stand-in has one variant, 0. */
    public wg(boolean checked, tl0 onCheckedChange, int variant) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public Object invoke() {
        ((o10) onCheckedChange.getValue()).invoke(!checked);
        return nk1.a;
    }
}
