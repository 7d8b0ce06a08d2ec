/*
 * Calls setRequestPromotedOngoing(true) by reflection, so the code links on SDKs without that
 * method.
 */
package unnamed;

import android.app.Notification;

/** Asks SDK 36 and later to promote the ongoing debug notification; older SDKs lack the call. */
public final class ForegroundCompat {
    public static void apply(Notification.Builder builder) {
        // Lookup failures and exceptions from the call itself arrive as
        // ReflectiveOperationException and are ignored.
        try {
            Notification.Builder.class.getMethod("setRequestPromotedOngoing", boolean.class)
                    .invoke(builder, true);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
