package unnamed;

/** Stand-in: readable name of the composer, k20 (which holds the implementation). */
public abstract class ComposerImpl implements nl {
    public abstract boolean O(int force, boolean changed);

    public abstract void R();

    public final boolean shouldExecute(int force, boolean changed) {
        return O(force, changed);
    }

    public final void skipToGroupEnd() {
        R();
    }
}
