package unnamed;

/** Reads an animated dp state, as a float, when the drawing asks for it. */
public final class DrawerFunctionHolder implements d10 {
    private final ha1 state;

    public DrawerFunctionHolder(ha1 state, int variant) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return ((ms) state.getValue()).d;
    }
}
