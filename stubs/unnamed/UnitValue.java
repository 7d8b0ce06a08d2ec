package unnamed;

/** Stand-in: the unit value that composable content methods return. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
