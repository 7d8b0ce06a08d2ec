/*
 * Robolectric tests that drive DebugReceiver through explicit broadcasts or direct onReceive calls
 * and inspect the services it starts or stops.
 */
package io.github.evvibex.lime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The adb commands, sent as "am broadcast -n io.github.evvibex.lime/.DebugReceiver --es op ...". */
@RunWith(RobolectricTestRunner.class)
public class DebugReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();

    Intent command(String op) {
        // Every command carries radius 30, so the test can check that the receiver copies it into
        // the service intent.
        return new Intent().setComponent(new ComponentName(app, DebugReceiver.class)).putExtra("op", op).putExtra("radius", 30);
    }

    @Test public void opsReachTheServiceAndOthersAreIgnored() {
        String[] ops = {"manual", "diagnostic", "continuous", "sample", "pause", "reboot", null, "stop"};
        for (String op : ops) app.sendBroadcast(command(op));
        // Broadcasts are delivered only when the main looper runs, so it must idle before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Started services queue in send order: the first five ops each start LimeService with
        // their op as the action, reboot and null start nothing, and stop stops the service.
        for (String op : Arrays.copyOf(ops, 5)) {
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(LimeService.class.getName(), started.getComponent().getClassName());
            assertEquals(op, started.getAction());
            assertEquals(30, started.getIntExtra("radius", 0));
        }
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(LimeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test public void refusedBackgroundStartAsksToOpenLime() {
        // This wrapper makes every startForegroundService call throw; to pass, onReceive must not
        // let the exception escape and must leave the expected text in LimeService.event.
        Context background = new ContextWrapper(app) {
            @Override public ComponentName startForegroundService(Intent service) {
                throw new ForegroundServiceStartNotAllowedException("app is in the background");
            }
        };
        new DebugReceiver().onReceive(background, command("diagnostic"));
        assertEquals("请先解锁并打开 Lime，再启动实验", LimeService.event);
    }
}
