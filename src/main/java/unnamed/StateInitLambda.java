package unnamed;

/** Makes the text field's remembered text state, empty at first. */
public final class StateInitLambda implements d10 {
    public StateInitLambda(int variant) {
    }

    @Override
    public Object invoke() {
        return iu.D("");
    }
}
