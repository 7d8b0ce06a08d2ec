package unnamed;

/** Runs iconButton again, with the values it resolved, when its scope recomposes. */
public final class IconButtonUpdater implements s10 {
    private final long color;
    private final d10 onClick;
    private final int changed;

    public IconButtonUpdater(long color, d10 onClick, int changed) {
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        TextFieldComponents.iconButton(color, onClick, (nl) composer, changed | 1);
        return nk1.a;
    }
}
