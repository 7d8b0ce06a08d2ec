/*
 * The table has one slot per LabelState value (four); only Floating's ordinal gets 1, and every
 * other state maps to 0.
 */
package unnamed;

/** The compiler's switch map over LabelState: Floating is case 1. */
final class LabelStateMap {
    static final int[] $SwitchMap$unnamed$LabelState = new int[LabelState.values().length];

    static {
        $SwitchMap$unnamed$LabelState[LabelState.Floating.ordinal()] = 1;
    }
}
