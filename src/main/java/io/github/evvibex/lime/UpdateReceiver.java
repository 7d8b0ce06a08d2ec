package io.github.evvibex.lime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateReceiver extends BroadcastReceiver {
    @Override  // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // After an update of the app, daily protection restarts if it was on, with the pause that
        // LimeService stored in pauseUntil.
        if(context.getSharedPreferences("lime", Context.MODE_PRIVATE).getBoolean("dailyEnabled", false)) {
            context.startForegroundService(new Intent(context, LimeService.class).setAction("auto").putExtra("afterUpdate", true));
        }
    }
}
