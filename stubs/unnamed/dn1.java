package unnamed;

/** Stand-in for a visual transformation of the field's text. */
public interface dn1 {
}
