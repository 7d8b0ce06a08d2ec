/*
 * Uses the typed getParcelableExtra overload from API 33, which yields null when the extra is
 * missing or is not a PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

/** Reads the recovery PendingIntent that a module report carries. */
public final class IntentExtras {
    public static Object pendingIntent(Intent intent) {
        return intent.getParcelableExtra("recovery", PendingIntent.class);
    }
}
