/*
 * Lets shell or debug broadcasts drive `LimeService` through an `op` string extra. `stop` stops
 * the service, and five recognised ops start it in the foreground with that op as the intent
 * action. Any other op is ignored.
 */
package io.github.evvibex.lime;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class DebugReceiver extends BroadcastReceiver {
    @Override  // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("op");
        if("stop".equals(action)) {
            context.stopService(new Intent(context, LimeService.class));
            return;
        }
        // The `radius` extra is forwarded as an int, defaulting to 0 when absent.
        if("manual".equals(action) || "diagnostic".equals(action) || "continuous".equals(action) || "sample".equals(action) || "pause".equals(action)) {
            try {
                context.startForegroundService(new Intent(context, LimeService.class).setAction(action).putExtra("radius", intent.getIntExtra("radius", 0)));
                return;
            }
            catch(ForegroundServiceStartNotAllowedException exception) {
                LimeService.event = "请先解锁并打开 Lime，再启动实验";
                Log.w("Lime", "Diagnostic command requires a foreground app");
            }
        }
    }
}
