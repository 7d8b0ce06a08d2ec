/*
 * Drives LimeService through its intents and sample broadcasts on a simulated phone. Results are
 * read from the static fields the service exposes, its overlay windows, notifications, sent
 * broadcasts and dump. The @Before method builds a phone where nothing blocks blurring; helpers
 * then flip single conditions, feed distances every 100 ms and advance the clock frame by frame.
 * run() or create() makes the service controller on first use, and it is destroyed after each
 * test. Each sample carries its own elapsed-realtime stamp, so tests build stale, future or
 * out-of-order samples by choosing that stamp.
 */
package io.github.evvibex.lime;

import static io.github.evvibex.lime.LimeService.*;
import static io.github.evvibex.lime.ProtectionStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowSettings.setCanDrawOverlays;

import android.app.*;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.*;
import android.view.*;
import java.io.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** Runs LimeService as Android does, with the phone's part set through Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.github.evvibex.lime")
public class LimeServiceTest {
    /**
     * READER plays an ordinary app in the foreground; SENDER is the permission whose withdrawal
     * makes the service ignore samples, as the acceptance test shows.
     */
    static final String READER = "com.example.reader", SENDER = "com.aiunit.aon.aidlservice.permission.ACCESS_SERVICE";
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<LimeService> service;

    @Before public void phone() {
        // These are static fields of LimeService and outlive a single test, so each test starts
        // with no samples, no distance and no recovery intent.
        lastSample = 0; sampleCount = 0; distance = Double.NaN; recoveryIntent = null;
        // With the Choreographer paused, frames are drawn only when idle() moves the clock, so
        // window changes driven by animation happen at known times.
        ShadowChoreographer.setPaused(true);
        screen(true);
        setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        resume(READER);
        camera(true);
        shadowOf(app).grantPermissions(SENDER);
        app.getSystemService(WindowManager.class).isCrossWindowBlurEnabled();
        blur(true);
    }

    @After public void end() { if (service != null) service.destroy(); }
    void screen(boolean on) { shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(on); }
    void resume(String pkg) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(pkg, ShadowSystem.currentTimeMillis(),
                UsageEvents.Event.ACTIVITY_RESUMED);
    }
    void camera(boolean free) {
        if (free) shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        else shadowOf(app.getSystemService(CameraManager.class)).removeCamera("0");
    }
    /** Plays the window manager announcing a cross-window blur change. */
    void blur(boolean on) {
        ICrossWindowBlurEnabledListener wms = ReflectionHelpers.getField(CrossWindowBlurListeners.getInstance(), "mListenerInternal");
        try { wms.onCrossWindowBlurEnabledChanged(on); } catch (RemoteException e) { throw new AssertionError(e); }
    }
    /** Advances the clock in 16 ms frames, so the paused Choreographer draws as a phone would. */
    static void idle(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        // Steps are at most 16 ms and the last one is shorter: idle(40) runs 16, 16 and 8 ms,
        // while idle(0) only runs what is already due.
        for (long t = 0; t < ms; t += 16) main.idleFor(Duration.ofMillis(Math.min(16, ms - t)));
    }
    static long now() { return SystemClock.elapsedRealtime(); }

    Intent action(String action) { return new Intent(app, LimeService.class).setAction(action); }
    LimeService create() { return (service = Robolectric.buildService(LimeService.class).create()).get(); }
    LimeService run(Intent intent) {
        if (service == null) create();
        service.withIntent(intent).startCommand(0, 1);
        idle(0);
        return service.get();
    }
    SharedPreferences prefs() { return app.getSharedPreferences("lime", 0); }
    void calibrate() { prefs().edit().putLong("reference", Double.doubleToRawLongBits(50)).commit(); }
    Notification notification(int id) { return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id); }
    /**
     * elapsed is the sample's own stamp on the elapsedRealtime clock, which the service checks for
     * freshness and order.
     */
    void sample(double cm, long elapsed) { send(new Intent(SAMPLE).putExtra("distance", cm).putExtra("elapsed", elapsed)); }
    void send(Intent intent) { app.sendBroadcast(intent); idle(0); }
    /**
     * One sample per 100 ms of clock time, so feed(30, 4000) sends forty 30 cm samples over four
     * seconds.
     */
    void feed(double cm, int ms) { for (int t = 0; t < ms; t += 100) { sample(cm, now()); idle(100); } }
    /**
     * The views added through the window manager, in the order they were added; the first is the
     * blur window.
     */
    List<View> windows() { return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews(); }
    /** The blur window's radius: 0 while hidden, -1 without windows. */
    int radius() {
        if (windows().isEmpty()) return -1;
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) windows().get(0).getLayoutParams();
        // Alpha 0 counts as hidden even while the window still carries a blur radius.
        return lp.alpha == 0 ? 0 : lp.getBlurBehindRadius();
    }
    /**
     * Counts every broadcast the app has sent whose op extra names this request, whichever run of
     * the service sent it.
     */
    long requests(String op) { return shadowOf(app).getBroadcastIntents().stream().filter(i -> op.equals(i.getStringExtra("op"))).count(); }
    String dump() {
        StringWriter out = new StringWriter();
        service.get().dump(new FileDescriptor(), new PrintWriter(out, true), new String[0]);
        return out.toString();
    }

    @Test public void automaticModeBlursWhileTooClose() {
        run(action("auto"));
        // Without a stored reference, automatic mode refuses and only posts an event.
        assertEquals("请先完成标定", event);
        calibrate();
        // Once calibrated, starting automatic mode also turns daily protection on in the
        // preferences.
        run(action("auto"));
        assertTrue(prefs().getBoolean("dailyEnabled", false));
        // Four seconds at 30 cm, well inside the 50 cm reference, bring the blur up at the top
        // radius of 60; two seconds at 48 cm take it away again.
        feed(30, 4000);
        assertEquals(BLURRING, workState);
        assertTrue(windows().get(0) instanceof ContourGlowView && windows().get(1) instanceof PauseIndicatorView);
        assertEquals(60, radius());
        feed(48, 2000);
        assertEquals(PROTECTING, workState);
        assertEquals(0, radius());
        feed(30, 4000);
        assertEquals(60, radius());
        // With no new samples the blur is gone within two seconds.
        idle(2000);
        assertEquals(0, radius());
    }

    @Test public void automaticBlurGivesWayToEachBlockingCondition() {
        calibrate();
        run(action("auto"));
        ShadowKeyguardManager keyguard = shadowOf(app.getSystemService(KeyguardManager.class));
        // Each row holds a way to block blurring and the way to undo it: screen off, keyguard
        // locked, camera taken, overlay permission lost, system blur off, Lime itself in front,
        // and the foreground app excluded.
        Runnable[][] conditions = {
            {() -> screen(false), () -> screen(true)},
            {() -> keyguard.setKeyguardLocked(true), () -> keyguard.setKeyguardLocked(false)},
            {() -> camera(false), () -> camera(true)},
            {() -> setCanDrawOverlays(false), () -> setCanDrawOverlays(true)},
            {() -> blur(false), () -> blur(true)},
            {() -> resume(app.getPackageName()), () -> resume(READER)},
            {() -> prefs().edit().putStringSet("excludedPackages", Set.of(READER)).commit(),
             () -> prefs().edit().remove("excludedPackages").commit()},
        };
        for (Runnable[] condition : conditions) {
            feed(30, 4000);
            assertEquals(60, radius());
            condition[0].run();
            feed(30, 600);
            // 600 ms after a condition appears, the overlay windows are removed altogether, not
            // just hidden.
            assertEquals(-1, radius());
            condition[1].run();
        }
    }

    @Test public void manualBlurHoldsClampedRadiusFor90Seconds() {
        // 99 is above the top radius, so the blur is clamped to 60.
        run(action("manual").putExtra("radius", 99));
        idle(2000);
        assertEquals(60, radius());
        assertEquals(MANUAL, workState);
        // 2 s plus 88.5 s carries the clock past the 90 s hold, after which the blur is gone and
        // the service is STOPPED.
        idle(88_500);
        assertEquals(0, radius());
        assertEquals(STOPPED, workState);
    }

    @Test public void diagnosticsRecordSamplesForSixtySeconds() {
        // A single sample request is refused until a continuous run has begun.
        run(action("sample"));
        assertEquals("请先开启 60 秒数值诊断", event);
        run(action("continuous"));
        idle(600);
        // The continuous run asks the module once, by broadcast, within 600 ms.
        assertEquals(1, requests("continuous"));
        run(action("sample"));
        assertEquals(1, requests("sample"));
        assertEquals("已发送采样请求，等待模块响应", event);
        sample(40, now());
        assertEquals(1, sampleCount);
        // Each accepted sample is logged under LimeMetrics with its distance.
        assertTrue(ShadowLog.getLogsForTag("LimeMetrics").get(0).msg.contains(" distance=40.0 "));
        run(action("diagnostic"));
        // Starting the diagnostic run clears the sample count; 60 s later it expires and the probe
        // is no longer wanted.
        assertEquals(0, sampleCount);
        idle(60_000);
        assertEquals("诊断已到期，停止记录", event);
        assertFalse(probeWanted);
    }

    @Test public void pauseRemovesBlurForFiveMinutes() {
        calibrate();
        run(action("auto"));
        feed(30, 4000);
        // The second window is the pause indicator; clicking it pauses protection.
        windows().get(1).performClick();
        idle(299_000);
        assertEquals(PAUSED, workState);
        assertEquals(-1, radius());
        // At 299 s the pause still holds with no windows; four more seconds of samples cross 300 s
        // and the blur returns.
        feed(30, 4000);
        assertEquals(60, radius());
        run(action("pause"));
        assertEquals(-1, radius());
        // The pause action stores its end as elapsed realtime plus five minutes.
        assertEquals(now() + 300_000, prefs().getLong("pauseUntil", 0));
    }

    @Test public void appUpdateRestartsDailyProtectionWithItsStoredPause() {
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName());
        calibrate();
        send(replaced);
        // With daily protection off, an app update starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
        prefs().edit().putBoolean("dailyEnabled", true).putLong("pauseUntil", now() + 3_600_000).commit();
        send(replaced);
        // The receiver only asks for the start; run() hands that queued intent to the service.
        run(shadowOf(app).getNextStartedService());
        assertTrue(automatic);
        // The stored pause lies an hour ahead, yet it ends between 299 s and 301 s after the
        // restart, so a restored pause lasts five minutes at most.
        idle(299_000);
        assertEquals(PAUSED, workState);
        idle(2000);
        assertNotEquals(PAUSED, workState);
    }

    @Test public void stopEndsServiceAndDailyProtection() {
        calibrate();
        LimeService lime = run(action("auto"));
        // 17 is the foreground notification's id, and its first action stops the service.
        assertEquals(17, shadowOf(lime).getLastForegroundNotificationId());
        Notification.Action stop = shadowOf(lime).getLastForegroundNotification().actions[0];
        assertEquals("停止", stop.title);
        run(shadowOf(stop.actionIntent).getSavedIntent());
        assertTrue(shadowOf(lime).isStoppedBySelf());
        assertFalse(prefs().getBoolean("dailyEnabled", true));
        service.destroy();
        LimeService restarted = create();
        // A null intent is what the system passes when it restarts a sticky service. With daily
        // protection off the service stops and asks not to be restarted; with it on, it stays
        // sticky and resumes automatic mode.
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        service.destroy();
        prefs().edit().putBoolean("dailyEnabled", true).commit();
        assertEquals(Service.START_STICKY, create().onStartCommand(null, 0, 1));
        assertTrue(automatic);
    }

    @Test public void abnormalStatesRaiseOneAlertAndTransitionsAreKept() {
        calibrate();
        run(action("auto"));
        // In each round blurring runs normally for wait ms, then overlay permission is lost for
        // 300 ms. The first loss raises alert 18 with the NO_OVERLAY text. A loss after 5 s of
        // normal running stays silent, and one after 10 s raises the alert again.
        for (int wait : new int[] {600, 5_000, 10_000}) {
            setCanDrawOverlays(true);
            feed(30, wait);
            assertNull(notification(18));
            setCanDrawOverlays(false);
            idle(300);
            if (wait == 5_000) assertNull(notification(18));
            else assertEquals(NO_OVERLAY.text, notification(18).extras.getString(Notification.EXTRA_TITLE));
        }
        for (int i = 0; i < 20; i++) { screen(i % 2 == 1); idle(1000); }
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // transition= entries; after ten screen off/on cycles and the earlier changes, 30 are
        // listed.
        assertEquals(30, dump().split("transition=", -1).length - 1);
    }

    @Test public void debugNotificationShowsDistanceAndRecovery() {
        prefs().edit().putBoolean("debugMode", true).commit();
        calibrate();
        run(action("auto"));
        feed(30, 1500);
        // With debugMode on, the foreground notification's title is the smoothed distance, and it
        // carries a progress value.
        assertEquals("30.0 cm", notification(17).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(50, notification(17).extras.getInt(Notification.EXTRA_PROGRESS));
        PendingIntent recovery = PendingIntent.getActivity(app, 2, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Six seconds without samples turn the state to DISCONNECTED.
        idle(6000);
        assertEquals(DISCONNECTED, workState);
        // A sample broadcast may carry only a recovery PendingIntent, which the notification then
        // offers as its second action.
        send(new Intent(SAMPLE).putExtra("recovery", recovery));
        idle(1000);
        assertEquals("恢复检测", notification(17).actions[1].title);
    }

    /** The module's control binder: answers request code 1 with health and its latest sample. */
    static final class Control extends Binder {
        /**
         * The op of every call, in order. It is locked on both sides because the service calls the
         * binder off the test thread while the test reads the list.
         */
        final List<String> ops = new ArrayList<>();
        /**
         * When set, every call fails, which the service has to treat as a lost link.
         */
        volatile boolean broken;
        @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Returning false reports the transaction as not handled.
            if (code != 1 || broken) return false;
            data.enforceInterface("io.github.sampleuser.lime.Control.v1");
            // The request follows the interface token as a parcelled Intent, and only its op extra
            // is kept.
            synchronized (ops) { ops.add(Intent.CREATOR.createFromParcel(data).getStringExtra("op")); }
            reply.writeNoException();
            // The reply is, in order: health text, its time, the distance 42 and the sample time;
            // the service must read it in the same order.
            reply.writeString("模块正常");
            reply.writeLong(now());
            reply.writeDouble(42);
            reply.writeLong(now());
            return true;
        }
    }

    @Test public void moduleLinkUsesControlBinderAndFallsBackToBroadcasts() throws Exception {
        run(action("diagnostic"));
        Control control = new Control();
        Bundle extras = new Bundle();
        extras.putBinder("control", control);
        // The first broadcast carries health stamped 50 and the control binder; the second is
        // older, at 40, and must not replace the health text.
        send(new Intent(SAMPLE).putExtra("health", "ok").putExtra("healthAt", 50L).putExtras(extras));
        send(new Intent(SAMPLE).putExtra("health", "old").putExtra("healthAt", 40L));
        assertEquals("ok", moduleHealthText);
        // The service calls the binder on another thread, so the test both sleeps in real time and
        // runs the looper, for up to about five seconds.
        for (int i = 0; i < 1000 && sampleCount == 0; i++) { Thread.sleep(5); idle(10); }
        assertEquals(42, distance, 0);
        assertEquals("模块正常", moduleHealthText);
        synchronized (control.ops) { assertEquals("listen", control.ops.get(0)); }
        control.broken = true;
        long broadcasts = requests("listen");
        // After the binder fails, the service has to fall back to broadcast listen requests; the
        // loop waits for a new one to appear.
        for (int i = 0; i < 1000 && requests("listen") == broadcasts; i++) { Thread.sleep(5); idle(50); }
        assertEquals("控制连接中断，等待重新连接", moduleHealthText);
        assertTrue(requests("listen") > broadcasts);
    }

    @Test public void acceptTakesOnlyFreshOrderedValidSamplesFromPermittedSenders() {
        // Samples are ignored in manual mode.
        run(action("manual"));
        sample(30, now());
        assertEquals(0, sampleCount);
        run(action("diagnostic"));
        idle(2000);
        long t = now();
        // Not-a-number, zero and negative distances are rejected, and so are stamps that are
        // negative, in the future or more than 1200 ms old.
        for (double cm : new double[] {Double.NaN, 0, -3}) sample(cm, t);
        for (long at : new long[] {-1, t + 1, t - 1201}) sample(30, at);
        assertEquals(0, sampleCount);
        // Only the first of these is taken: a sample with the same stamp or an earlier one is out
        // of order.
        sample(30, t);
        sample(31, t);
        sample(31, t - 10);
        assertEquals(1, sampleCount);
        // Once the sender permission is revoked, even a fresh sample is ignored.
        shadowOf(app).denyPermissions(SENDER);
        idle(10);
        sample(31, now());
        assertEquals(1, sampleCount);
    }

    @Test public void samplesTakeMedianOfFiveThenStepThirtyFivePercent() {
        run(action("diagnostic"));
        // Median of up to five raw values (the upper middle when the count is even), then a 35 %
        // step toward it. 30 gives 30. {30,32} gives 32, so 30 + 0.35·2 = 30.7. {30,32,50} gives
        // 32, so 30.7 + 0.35·1.3 = 31.155. {30,32,50,50} gives 50, so 31.155 + 0.35·18.845 =
        // 37.75075.
        double[] raw = {30, 32, 50, 50}, smoothed = {30, 30.7, 31.155, 37.75075};
        for (int i = 0; i < raw.length; i++) {
            idle(10);
            sample(raw[i], now());
            assertEquals(smoothed[i], distance, 1e-9);
        }
    }

    @Test public void dumpPrintsItsLines() {
        run(action("manual").putExtra("radius", 30));
        idle(2000);
        assertEquals(30, radius());
        calibrate();
        run(action("auto"));
        feed(30, 4000);
        String dump = dump();
        System.out.print(dump);
        // The dump opens with the running, automatic and diagnostic flags, then blur availability,
        // the current radius and overlay permission.
        assertTrue(dump.startsWith("Lime prototype: running=true automatic=true diagnostic=false\nblurAvailable=true radius=60 overlay=true\n"));
        assertTrue(dump.contains("ownNotification17 title=" + BLURRING.text));
        assertTrue(dump.contains("-> BLURRING\n"));
    }
}
