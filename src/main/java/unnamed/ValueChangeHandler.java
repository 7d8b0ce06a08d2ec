package unnamed;

/** The field's change callback: passes the new text to the latest callback in the state. */
public final class ValueChangeHandler implements o10 {
    private final tl0 onValueChange;

    public ValueChangeHandler(tl0 onValueChange, int variant) {
        this.onValueChange = onValueChange;
    }

    @Override
    public Object invoke(Object text) {
        return ((o10) onValueChange.getValue()).invoke(text);
    }
}
