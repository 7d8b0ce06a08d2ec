package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Stand-in for effects and control colours. */
public final class op1 {
    /** Runs block, a suspending CoroutineScope function, as a coroutine while key stays the
     *  same; a new key restarts it. */
    public static void k(Composer composer, Object block, Object key) {
        ((ComposerImpl) composer).launch(block, key);
    }

    /** The switch colours: the checked track. */
    public static bi p(Composer composer) {
        return new bi(bi.of(0xFF2E7D32));
    }

    /** Runs block as a coroutine while both keys stay the same. */
    public static void l(boolean key1, boolean key2, Function2<Object, Object, Object> block, Composer composer) {
        ((ComposerImpl) composer).launch(block, key1, key2);
    }

    /** A view that onDraw paints: it gets the Canvas. */
    public static void b(ij0 modifier, Function1<Object, Object> onDraw, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        View view = new View(c.context);
        bk1.x(modifier, onDraw).applyTo(view);
        c.emit(view);
    }
}
