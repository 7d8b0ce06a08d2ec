package unnamed;

/** Runs passwordVisibilityToggle again, with the values it resolved, when its scope recomposes. */
public final class PasswordVisibilityToggleUpdater implements s10 {
    private final boolean shown;
    private final long color;
    private final d10 onClick;
    private final int changed;

    public PasswordVisibilityToggleUpdater(boolean shown, long color, d10 onClick, int changed) {
        this.shown = shown;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        TextFieldComponents.passwordVisibilityToggle(shown, color, onClick, (nl) composer, changed | 1);
        return nk1.a;
    }
}
