package unnamed;

/** Stand-in for effects and control colours. */
public final class op1 {
    /** Runs block, a suspending CoroutineScope function, as a coroutine while key stays the
     *  same; a new key restarts it. */
    public static void k(nl composer, Object block, Object key) {
        ((k20) composer).launch(block, key);
    }

    /** The switch colours: the checked track. */
    public static bi p(nl composer) {
        return new bi(bi.of(0xFF2E7D32));
    }
}
