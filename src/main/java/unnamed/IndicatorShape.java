package unnamed;

/** How a text field marks its bounds: a rounded box outline, a line under it, or nothing. */
public enum IndicatorShape {
    Rectangle, Line, Plain
}
