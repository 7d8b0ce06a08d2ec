package io.github.evvibex.lime;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Creates the foreground notification's channels: "lime", and "lime_debug" for debug mode. */
public final class NotificationChannels {
    public static void create(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("lime", "距离保护",
                NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel("lime_debug", "距离调试",
                NotificationManager.IMPORTANCE_LOW));
    }
}
