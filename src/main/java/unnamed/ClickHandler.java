package unnamed;

/** A click: calls the latest click callback in the state. */
public final class ClickHandler implements d10 {
    private final tl0 onClick;

    public ClickHandler(tl0 onClick, int variant) {
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        return ((d10) onClick.getValue()).invoke();
    }
}
