/*
 * Ordinals run from Hidden 0 to Floating 3; LabelStateMap indexes by them.
 */
package unnamed;

/** Where a text field shows its label: not at all, in place of the text, as the hint over
 *  an empty field, or floated above the text. */
public enum LabelState {
    Hidden, Normal, Placeholder, Floating
}
