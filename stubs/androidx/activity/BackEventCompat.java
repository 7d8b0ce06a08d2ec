/*
 * Copies only the progress and swipe edge of a platform BackEvent; the androidx class also keeps
 * the touch x and y.
 */
package androidx.activity;

import android.window.BackEvent;

/** Stand-in for androidx.activity's BackEventCompat (not served): one step of a back gesture,
 *  made from the platform's BackEvent. */
public final class BackEventCompat {
    public static final int EDGE_LEFT = BackEvent.EDGE_LEFT;
    private final float progress;
    private final int swipeEdge;

    public BackEventCompat(BackEvent event) {
        this.progress = event.getProgress();
        this.swipeEdge = event.getSwipeEdge();
    }

    public float getProgress() {
        return progress;
    }

    public int getSwipeEdge() {
        return swipeEdge;
    }
}
