package unnamed;

/** Reads an animated colour state when the drawing asks for it. */
public final class ColorProviderLambda implements d10 {
    private final ha1 state;

    public ColorProviderLambda(int variant, ha1 state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
