/*
 * Runs a foreground service that turns distance samples from an external module into a blur over
 * the whole screen. onStartCommand picks automatic, manual, pause or diagnostic mode by setting
 * deadlines, and a main-thread loop compares these against elapsedRealtime on every tick. Each
 * tick the loop decides whether samples are wanted and renews a listen request to the module,
 * either by broadcast or over a binder the module hands back. It then computes a desired radius
 * and passes it to a Choreographer animation that adds, updates, hides or removes two overlay
 * windows. Samples are smoothed and fed to DistancePolicy, and static volatile fields publish
 * state to other components.
 */
package io.github.evvibex.lime;

import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraManager;
import android.hardware.input.InputManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import unnamed.ForegroundCompat;
import unnamed.IntentExtras;

public final class LimeService extends Service {
    /**
     * Action the receiver registers for; its intents carry health, metric, event or distance
     * extras.
     */
    public static final String SAMPLE = "io.github.sampleuser.lime.SAMPLE";
    /**
     * Set true in onCreate and false in onDestroy.
     */
    public static volatile boolean running;
    public static volatile boolean automatic;
    public static volatile boolean probeWanted;
    /**
     * NaN until the first accepted sample, and reset to NaN when a diagnostic starts.
     */
    public static volatile double distance = Double.NaN;
    public static volatile long sampleCount;
    /**
     * elapsedRealtime stamp of the newest accepted sample; an incoming sample must be newer than
     * this to count.
     */
    public static volatile long lastSample;
    /**
     * Largest interval between consecutive accepted samples; cleared when a diagnostic starts.
     */
    public static volatile long maxGap;
    public static volatile String status = "尚未启动";
    public static volatile String event = "现代 LSPosed 模块尚待验证";
    public static volatile ProtectionStatus workState = ProtectionStatus.STOPPED;
    public static volatile PendingIntent recoveryIntent;
    public static volatile long moduleHealthAt;
    public static volatile String moduleHealthText = "未收到模块状态";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DistancePolicy policy = new DistancePolicy();
    /**
     * Deadline for automatic mode; the "auto" action sets Long.MAX_VALUE, so the loop's expiry
     * branch does not fire.
     */
    private long auto;
    /**
     * Manual radius stays in force while now is below this deadline, which is set 90 s ahead.
     */
    private long manual;
    /**
     * Blur and sampling are held off while now is below this; 0 means no pause.
     */
    private long pause;
    private int manualRadius;
    private double radius;
    private double target;
    /**
     * Time when probeWanted last became true, or 0 while it is false; samples stamped before it
     * are not fresh.
     */
    private long probeT0;
    /**
     * Smoothing state used by smoothDistance, NaN until the first median is seen.
     */
    private double d = Double.NaN;
    /**
     * Overlay opacity, computed once when the overlay window is first created.
     */
    private float alpha;
    private CameraManager cameras;
    /**
     * IDs of cameras currently reported unavailable; the loop treats a non-empty set as camera in
     * use and stops protection.
     */
    private final Set<String> cameraClosed = new HashSet<>();
    private final CameraManager.AvailabilityCallback cameraCallback =
            new CameraManager.AvailabilityCallback() {
                @Override public void onCameraAvailable(String id) { cameraClosed.remove(id); }
                @Override public void onCameraUnavailable(String id) {
                    // Clears policy state and blur at once instead of waiting for the next loop
                    // tick.
                    cameraClosed.add(id); policy.reset(); resetMotion();
                }
            };
    private WindowManager wm;
    private View root;
    private ContourGlowView glow;
    private PauseIndicatorView nudge;
    private WindowManager.LayoutParams lp, nudgeLp;
    /**
     * The last 30 workState transitions, printed by dump.
     */
    private final ArrayDeque<String> log = new ArrayDeque<>();
    private SharedPreferences prefs;
    private boolean blurAvailable;
    /**
     * Radius last applied to the window; -1 before any apply, and reset to 0 when the overlay is
     * removed.
     */
    private int r = -1;
    private PendingIntent open, stop;
    /**
     * Signature of the last posted foreground notification, used to skip rebuilding an unchanged
     * one.
     */
    private String key = "";
    private String lastEvent = "";
    private long lastEvt;
    private boolean started;
    /**
     * probeWanted value carried by the last listen request, so the loop can detect a change.
     */
    private boolean leased;
    private long lastLease;
    private long lastFgPoll;
    /**
     * Diagnostic mode, active until diag10Until (60 s after it starts).
     */
    private boolean diag10;
    private boolean continuousDiagnostic;
    private long diag10Until;
    /**
     * Window of up to five raw distances for the median filter.
     */
    private final ArrayDeque<Double> samples = new ArrayDeque<>();
    /**
     * Vsync time in nanoseconds of the previous animation frame; 0 means the animation is idle.
     */
    private long frameAt;
    private boolean framePending;
    private double maxStep;
    private boolean eligible;
    /**
     * Module health timestamp; the loop treats the module as ready only within 5000 ms of it.
     */
    private volatile long lastHealth;
    private String fg = "";
    private volatile String moduleHealth = "未收到模块状态";
    private ContentProviderClient lease;
    private String leaseError = "";
    /**
     * Earliest time another lease acquisition may be tried after a failed one.
     */
    private long leaseRetry;
    /**
     * Called on the main executor; when blur is turned off, the overlay is removed and an event
     * notification is raised.
     */
    private final Consumer<Boolean> blurChanged = new Consumer<>() {
        @Override
        public void accept(Boolean supported) {
            blurAvailable = supported;
            if (!supported) {
                resetMotion();
                own("系统模糊不可用", "系统关闭了跨窗口模糊，距离保护已暂停");
            }
        }
    };
    /**
     * Binder taken from a health broadcast; it is cleared when a transaction fails, so requests
     * fall back to broadcasts.
     */
    private volatile IBinder control;
    private final ExecutorService controlExecutor = Executors.newSingleThreadExecutor();
    private final AtomicBoolean controlBusy = new AtomicBoolean();
    private long dbg;
    /**
     * Delivered on the main handler, so it shares state with the loop without locking.
     */
    private final BroadcastReceiver samplesReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("recovery")) {
                recoveryIntent = (PendingIntent) IntentExtras.pendingIntent(intent);
            }
            if (intent.hasExtra("health")) {
                long when = intent.getLongExtra("healthAt", 0L);
                // Ignores health reports older than the newest one seen, so broadcasts arriving
                // out of order cannot roll the timestamp back.
                if (when >= lastHealth) {
                    lastHealth = when;
                    moduleHealthAt = when;
                    moduleHealthText = intent.getStringExtra("health");
                }
                // getExtras is non-null here because hasExtra just returned true.
                IBinder c = intent.getExtras().getBinder("control");
                if (c != null) control = c;
            } else if (intent.hasExtra("metric")) {
                if (diag10) Log.i("LimeMetrics", intent.getStringExtra("metric"));
            } else if (probeWanted) {
                if (intent.hasExtra("event")) event = intent.getStringExtra("event");
                else accept(intent.getDoubleExtra("distance", Double.NaN), intent.getLongExtra("elapsed", -1));
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) { return null; }

    /**
     * Opens prefs before calibrating, since the stored reference comes from them; the foreground
     * notification is posted before the loop starts.
     */
    public void onCreate() {
        super.onCreate();
        running = true;
        prefs = getSharedPreferences("lime", MODE_PRIVATE);
        ExcludedApps.initialize(this);
        // The reference distance is stored as the raw long bits of a double.
        policy.calibrate(Double.longBitsToDouble(prefs.getLong("reference", 0)));
        wm = getSystemService(WindowManager.class);
        blurAvailable = wm.isCrossWindowBlurEnabled();
        wm.addCrossWindowBlurEnabledListener(getMainExecutor(), blurChanged);
        cameras = getSystemService(CameraManager.class);
        cameras.registerAvailabilityCallback(cameraCallback, handler);
        // Exported, but delivery is limited to senders holding the named permission; callbacks run
        // on the main handler.
        registerReceiver(samplesReceiver, new IntentFilter(SAMPLE),
                "com.aiunit.aon.aidlservice.permission.ACCESS_SERVICE", handler,
                RECEIVER_EXPORTED);
        NotificationManager n = getSystemService(NotificationManager.class);
        NotificationChannels.create(this);
        // High-importance channel with sound and vibration off, used by own() for abnormal-state
        // alerts.
        NotificationChannel exceptions = new NotificationChannel("lime_events", "异常提醒",
                NotificationManager.IMPORTANCE_HIGH);
        exceptions.setSound(null, null);
        exceptions.enableVibration(false);
        n.createNotificationChannel(exceptions);
        open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        // Routes the notification's stop action back into onStartCommand with the "stop" action.
        stop = PendingIntent.getService(this, 1, new Intent(this, LimeService.class)
                .setAction("stop"), PendingIntent.FLAG_IMMUTABLE);
        // The first call goes through startForeground, because started is still false.
        updateForegroundNotification("等待开始距离保护");
        handler.post(loop);
    }

    /**
     * A null intent is a system restart after START_STICKY; it is treated as "auto" only if daily
     * protection is enabled. Each action is handled by its own if-block.
     */
    public int onStartCommand(Intent requested, int flags, int id) {
        Intent i = requested == null ? new Intent().setAction("auto") : requested;
        if (requested == null && !prefs.getBoolean("dailyEnabled", false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        long now = SystemClock.elapsedRealtime();
        String action = i.getAction();
        if ("stop".equals(action)) {
            prefs.edit().putBoolean("dailyEnabled", false).apply();
            stopSelf();
            return START_NOT_STICKY;
        }
        if ("pause".equals(action)) {
            // Five-minute pause, persisted so that a restart flagged afterUpdate can restore it.
            pause = now + 300_000L;
            prefs.edit().putLong("pauseUntil", pause).apply();
            manual = 0; policy.reset(); resetMotion();
        }
        if ("manual".equals(action)) {
            automatic = false; diag10 = false; continuousDiagnostic = false; pause = 0;
            // Clamps the requested radius to 0..60: 80 becomes 60 and -5 becomes 0.
            manualRadius = Math.max(0, Math.min(60,
                    i.getIntExtra("radius", 0)));
            manual = now + 90_000L;
        }
        if ("diagnostic".equals(action)
                || "continuous".equals(action)) {
            // Starts a 60 s diagnostic and clears all sample statistics, so counts and gaps
            // restart from zero.
            automatic = false; manual = 0; diag10 = true; diag10Until = now + 60_000L; pause = 0;
            continuousDiagnostic = "continuous".equals(action);
            // Zeroing lastLease makes the next tick resend a listen request, since now - 0 is at
            // least 200.
            lastLease = 0;
            d = Double.NaN; distance = Double.NaN;
            samples.clear(); maxGap = 0; sampleCount = 0; lastSample = 0;
            policy.reset(); probeWanted = true;
            event = "监听 60 秒；仅记录距离数值。请在 LSPosed 启用模块后请求一次系统采样。";
            // sendContinuousRequest checks the flags again, so it does nothing if the diagnostic
            // has already ended.
            if (continuousDiagnostic) handler.postDelayed(this::sendContinuousRequest, 600);
        }
        if ("sample".equals(action)) {
            // A manual sample request is only allowed during a diagnostic.
            if (!diag10) { event = "请先开启 60 秒数值诊断"; return START_NOT_STICKY; }
            sendControl(new Intent("io.github.sampleuser.lime.REQUEST_SAMPLE")
                    .setPackage("com.oplus.eyeprotect")
                    .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                    .putExtra("op", "sample"));
            event = "已发送采样请求，等待模块响应";
        }
        if ("auto".equals(action)) {
            double ref = Double.longBitsToDouble(prefs.getLong("reference", 0));
            // Automatic mode refuses to start without a valid calibration and leaves the current
            // mode unchanged.
            if (!DistancePolicy.valid(ref)) {
                event = "请先完成标定";
                return START_NOT_STICKY;
            }
            prefs.edit().putBoolean("dailyEnabled", true).apply();
            automatic = true; auto = Long.MAX_VALUE; diag10 = false;
            continuousDiagnostic = false;
            manual = 0; pause = 0; lastLease = 0;
            policy.calibrate(ref);
            // Restores a persisted pause, but never more than 5 min from now: a stored deadline
            // 600 s ahead is cut to 300 s, and one already past has no effect.
            if (i.getBooleanExtra("afterUpdate", false)) {
                pause = Math.min(now + 300_000L,
                        prefs.getLong("pauseUntil", 0));
            } else prefs.edit().remove("pauseUntil").apply();
        }
        // Sticky only in automatic mode, so a system restart arrives with a null intent and
        // resumes through the auto path.
        return automatic ? START_STICKY : START_NOT_STICKY;
    }

    /**
     * Releases the lease and sends a listen request with until 0 before the executor shuts down;
     * that request is queued even while another is busy.
     */
    public void onDestroy() {
        updateHostLease(false, SystemClock.elapsedRealtime());
        automatic = false;
        probeWanted = false;
        running = false;
        workState = ProtectionStatus.STOPPED;
        // Stops the loop and any pending continuous request.
        handler.removeCallbacksAndMessages(null);
        resetMotion(); policy.reset();
        sendControl(new Intent("io.github.sampleuser.lime.REQUEST_SAMPLE")
                .setPackage("com.oplus.eyeprotect")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("op", "listen").putExtra("until", 0L));
        controlExecutor.shutdown();
        unregisterReceiver(samplesReceiver);
        wm.removeCrossWindowBlurEnabledListener(blurChanged);
        status = "已停止，屏幕清晰";
        super.onDestroy();
        cameras.unregisterAvailabilityCallback(cameraCallback);
    }

    /**
     * Main-thread tick that reposts itself: every 50 ms while blur is shown or wanted, 200 ms when
     * the screen is idle, and 1000 ms when it is off or locked.
     */
    private final Runnable loop = new Runnable() {
        @Override public void run() {
            long now = SystemClock.elapsedRealtime();
            if (automatic && auto != Long.MAX_VALUE && now >= auto) {
                automatic = false; policy.reset(); event = "距离保护已结束";
            }
            if (diag10 && now >= diag10Until) {
                diag10 = false;
                continuousDiagnostic = false;
                event = "诊断已到期，停止记录";
            }
            // Counts as screen on only when interactive and not behind the keyguard.
            boolean screen = getSystemService(PowerManager.class).isInteractive()
                    && !getSystemService(KeyguardManager.class).isKeyguardLocked();
            if (!screen) fg = "";
            // Poll the foreground app at most every 500 ms.
            if (automatic && screen && now - lastFgPoll >= 500) {
                lastFgPoll = now;
                fg = currentForeground();
            }
            Set<String> excluded = prefs.getStringSet("excludedPackages", Collections.emptySet());
            // True when no camera is reported in use.
            boolean camera = cameraClosed.isEmpty();
            boolean self = getPackageName().equals(fg);
            // scopeEligible leaves out Lime itself, so no blur covers its own screens, while
            // monitoringAllowed includes it, so samples keep arriving when Lime is in front.
            boolean scopeEligible = screen && camera
                    && now >= pause && !self && AppScope.allows(fg, excluded);
            boolean monitoringAllowed = screen && camera && now >= pause
                    && (self || AppScope.allows(fg, excluded));
            eligible = scopeEligible;
            // A diagnostic asks for samples whatever the app scope, blur support or overlay
            // permission; automatic mode needs all three.
            probeWanted = screen && camera && now >= pause
                    && (diag10 || automatic && monitoringAllowed && blurAvailable
                    && Settings.canDrawOverlays(LimeService.this));
            updateHostLease(automatic || diag10, now);
            // Sends a listen request when probeWanted changes, and every 200 ms while it stays
            // true; each request runs 4000 ms, so the module stops by itself when renewals cease.
            if (probeWanted != leased || probeWanted && now - lastLease >= 200) {
                leased = probeWanted; lastLease = now;
                sendControl(new Intent("io.github.sampleuser.lime.REQUEST_SAMPLE")
                        .setPackage("com.oplus.eyeprotect")
                        .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                        .putExtra("op", "listen")
                        .putExtra("until", probeWanted ? now + 4000L : 0L)
                        .putExtra("continuous", continuousDiagnostic || automatic)
                        .putExtra("automatic", automatic));
            }
            // Manual radius takes priority over automatic strength, which DistancePolicy gives as
            // a 0..1 factor scaled to 60 px.
            double desired = 0;
            if (screen && now >= pause && blurAvailable && Settings.canDrawOverlays(LimeService.this)) {
                if (now < manual) {
                    desired = manualRadius;
                } else if (automatic) {
                    desired = policy.strength(now, eligible) * 60.0;
                }
            } else policy.reset();
            // Any blocking condition removes the overlay entirely instead of animating down to
            // zero.
            if (!screen || !blurAvailable || !camera || !Settings.canDrawOverlays(LimeService.this)
                    || now < pause || automatic && !eligible) resetMotion();
            else animateTo(desired);
            if (probeWanted && probeT0 == 0) probeT0 = now;
            if (!probeWanted) probeT0 = 0;
            // A sample is fresh when it arrived after sampling started and is at most 1200 ms old.
            boolean fresh = probeWanted && lastSample >= probeT0 && now - lastSample <= 1200;
            // The module counts as ready only with a known binder and a health report under 5 s
            // old.
            boolean moduleReady = control != null && lastHealth > 0 && now - lastHealth < 5000;
            ProtectionStatus current = ProtectionStatus.resolve(automatic, diag10, now < manual,
                    screen, now < pause, !fg.isEmpty(), excluded.contains(fg),
                    camera, Settings.canDrawOverlays(LimeService.this), blurAvailable, self, moduleReady,
                    probeT0 > 0 && now - probeT0 < 5000, fresh, desired > 0);
            // Logs each state change, raises a notification for abnormal states (throttled by
            // own), and cancels that notification otherwise.
            if (current != workState) {
                log.addLast(now + " " + workState + " -> " + current);
                while (log.size() > 30) log.removeFirst();
                workState = current;
                if (current.abnormal) own(current.text, "请打开 Lime 查看检测与权限状态");
                else getSystemService(NotificationManager.class).cancel(18);
            }
            status = workState.text + "\n模糊半径：" + Math.round(radius) + " px";
            // Refreshes the foreground notification at most once per second; unchanged content is
            // skipped inside the method.
            if (now - dbg >= 1000) {
                dbg = now;
                updateForegroundNotification(workState.text);
            }
            handler.postDelayed(this, screen
                    ? (radius > 0 || desired > 0 ? 50 : 200) : 1000);
        }
    };

    /**
     * Starts the frame animation only when the target differs from the current radius.
     */
    private void animateTo(double next) {
        target = next;
        if (radius != target) scheduleFrame();
    }

    /**
     * framePending keeps more than one frame callback from being queued at a time.
     */
    private void scheduleFrame() {
        if (framePending) return;
        framePending = true;
        Choreographer.getInstance().postFrameCallback(frame);
    }

    private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override public void doFrame(long nanos) {
            framePending = false;
            // Milliseconds since the previous frame, at least 1; the first frame assumes 16 ms,
            // and 16,600,000 ns between frames gives 16.
            long elapsed = frameAt == 0 ? 16L
                    : Math.max(1L, (nanos - frameAt) / 1_000_000L);
            frameAt = nanos;
            double next = BlurMotion.step(radius, target, elapsed);
            maxStep = Math.max(maxStep, Math.abs(next - radius));
            radius = next;
            applyRadius((int) Math.round(radius));
            // Stops when the target is reached and clears frameAt, so the next animation again
            // starts from the 16 ms assumption.
            if (radius != target) scheduleFrame();
            else frameAt = 0;
        }
    };

    /**
     * Cancels any queued frame and removes both windows; the next positive radius creates them
     * again.
     */
    private void resetMotion() {
        Choreographer.getInstance().removeFrameCallback(frame);
        framePending = false;
        frameAt = 0;
        radius = target = 0;
        clearOverlay();
    }

    /**
     * A first positive radius creates both windows, a later one updates them, and zero hides them
     * (alpha 0, not touchable) without removing them.
     */
    private void applyRadius(int next) {
        // Skips work when the radius is unchanged and the window exists.
        if (next == r && root != null) return;
        try {
            if (next > 0) {
                if (root == null) {
                    glow = new ContourGlowView(this);
                    root = glow;
                    root.setBackgroundColor(0x01000000);
                    lp = new WindowManager.LayoutParams(-1, -1,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                            PixelFormat.TRANSLUCENT);
                    // Keeps opacity 0.02 under the system's maximum obscuring opacity for touch,
                    // capped at 0.78, so touches still reach apps underneath: 0.8 gives 0.78 and
                    // 0.5 gives 0.48.
                    float max = getSystemService(InputManager.class)
                            .getMaximumObscuringOpacityForTouch();
                    alpha = Math.max(0f, Math.min(0.78f, max - 0.02f));
                    lp.alpha = alpha;
                    lp.setTitle("LimeBlur");
                    lp.setBlurBehindRadius(next);
                    wm.addView(root, lp);
                    // Small touchable window in the top-end corner, 46 dp down and 8 dp in;
                    // tapping it calls enterPause.
                    nudge = new PauseIndicatorView(this, this::enterPause);
                    int size = (int) (48 * getResources().getDisplayMetrics().density);
                    nudgeLp = new WindowManager.LayoutParams(size, size,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT);
                    nudgeLp.gravity = Gravity.TOP | Gravity.END;
                    nudgeLp.y = (int) (46 * getResources().getDisplayMetrics().density);
                    nudgeLp.x = (int) (8 * getResources().getDisplayMetrics().density);
                    nudgeLp.setTitle("LimePauseIndicator");
                    wm.addView(nudge, nudgeLp);
                } else {
                    lp.alpha = alpha;
                    lp.setBlurBehindRadius(next);
                    wm.updateViewLayout(root, lp);
                    // Alpha 0 means a zero radius hid the indicator earlier, so it is shown and
                    // made touchable again.
                    if (nudgeLp.alpha == 0f) {
                        nudgeLp.alpha = 1f;
                        nudgeLp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                        wm.updateViewLayout(nudge, nudgeLp);
                    }
                }
                // Severity is the radius as a fraction of 60: a radius of 30 gives 0.5.
                if (glow != null) glow.setSeverity(Math.min(1f, next / 60f));
                if (nudge != null) nudge.setSeverity(Math.min(1f, next / 60f));
                r = next;
            } else if (root != null && r != 0) {
                lp.alpha = 0;
                lp.setBlurBehindRadius(0);
                glow.setSeverity(0);
                wm.updateViewLayout(root, lp);
                nudgeLp.alpha = 0;
                nudgeLp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                wm.updateViewLayout(nudge, nudgeLp);
                r = 0;
            }
        } catch (RuntimeException e) {
            event = "悬浮窗不可用：" + e.getClass().getSimpleName();
            own("悬浮窗不可用", "请重新允许 Lime 的悬浮窗权限");
            manual = 0; automatic = false; resetMotion();
        }
    }

    /**
     * Posts alerts under ID 18 on the silent events channel; the same title within 10 s is
     * suppressed, and each alert clears itself after 6 s.
     */
    private void own(String title, String text) {
        long now = SystemClock.elapsedRealtime();
        if (title.equals(lastEvent) && now - lastEvt < 10_000) return;
        lastEvent = title; lastEvt = now;
        Notification n = new Notification.Builder(this, "lime_events")
                .setSmallIcon(android.R.drawable.ic_menu_view).setContentTitle(title)
                .setContentText(text).setContentIntent(open)
                .addAction(new Notification.Action.Builder(null, "打开 Lime", open).build())
                .setAutoCancel(true).setTimeoutAfter(6000).setOnlyAlertOnce(true)
                .setCategory(Notification.CATEGORY_STATUS).build();
        getSystemService(NotificationManager.class).notify(18, n);
    }

    /**
     * Removal errors are ignored, so the fields are always cleared even if a window is already
     * gone.
     */
    private void clearOverlay() {
        if (root != null) {
            try { wm.removeViewImmediate(root); } catch (RuntimeException ignored) {}
            root = null;
        }
        glow = null;
        if (nudge != null) {
            try { wm.removeViewImmediate(nudge); } catch (RuntimeException ignored) {}
            nudge = null;
        }
        r = 0;
    }

    /**
     * Without a binder the request goes out as a broadcast; otherwise it runs on the single-thread
     * executor.
     */
    private void sendControl(Intent request) {
        IBinder binder = control;
        if (binder == null) {
            sendBroadcast(request);
            return;
        }
        // Only one listen renewal is in flight at a time. A renewal arriving meanwhile is dropped,
        // since the loop sends another within 200 ms; any other request is queued behind it.
        if (!controlBusy.compareAndSet(false, true) && request.getLongExtra("until", 0L) > 0) return;
        controlExecutor.execute(() -> transact(request, binder));
    }

    // Sends the request over the module's binder and reads back its health and latest sample.
    private void transact(Intent request, IBinder binder) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token and transaction code 1 must match what the module's binder
            // expects.
            data.writeInterfaceToken("io.github.sampleuser.lime.Control.v1");
            request.writeToParcel(data, 0);
            if (!binder.transact(1, data, reply, 0)) {
                throw new RemoteException("Unsupported control");
            }
            // The reply holds an exception header, a health string and a health timestamp, then an
            // optional double sample and a long timestamp.
            reply.readException();
            moduleHealthText = reply.readString();
            lastHealth = reply.readLong();
            moduleHealthAt = lastHealth;
            // Needs 16 bytes for both trailing fields; with fewer, NaN and 0 are passed on, and
            // accept rejects a 0 timestamp because it is never newer than lastSample.
            double value = reply.dataAvail() >= 16 ? reply.readDouble() : Double.NaN;
            long elapsed = reply.dataAvail() >= 8 ? reply.readLong() : 0L;
            // accept touches main-thread state, so it is posted to the handler.
            handler.post(() -> accept(value, elapsed));
        } catch (Exception e) {
            control = null;
            moduleHealthText = "控制连接中断，等待重新连接";
        } finally {
            data.recycle();
            reply.recycle();
            // Clears busy on every path, so later renewals are not blocked forever.
            controlBusy.set(false);
        }
    }

    /**
     * Pause started from the indicator tap; unlike the "pause" action, it is not saved to prefs.
     */
    private void enterPause() {
        pause = SystemClock.elapsedRealtime() + 300_000L;
        manual = 0;
        policy.reset();
        resetMotion();
    }

    /**
     * Rejects a sample that has a missing or future timestamp, is more than 1200 ms old, is not
     * newer than the last one, or has an invalid distance. With now at 10000, a sample stamped
     * 8700 is 1300 ms old and dropped.
     */
    private void accept(double value, long elapsed) {
        if (!probeWanted) return;
        long now = SystemClock.elapsedRealtime();
        if (elapsed < 0 || elapsed > now || now - elapsed > 1200
                || elapsed <= lastSample || !DistancePolicy.valid(value)) return;
        // The gap is measured only once an earlier sample exists.
        if (lastSample > 0) maxGap = Math.max(maxGap, elapsed - lastSample);
        double smoothed = smoothDistance(value);
        distance = smoothed; lastSample = elapsed;
        sampleCount++;
        policy.sample(smoothed, elapsed);
        if (diag10) Log.i("LimeMetrics", "sample elapsed=" + elapsed + " distance=" + smoothed
                + " raw=" + value + " count=" + sampleCount);
    }

    // Median of the last five samples, then exponential smoothing toward it.
    private double smoothDistance(double value) {
        samples.addLast(value);
        while (samples.size() > 5) samples.removeFirst();
        double[] sorted = new double[samples.size()];
        int index = 0;
        for (double sample : samples) sorted[index++] = sample;
        Arrays.sort(sorted);
        // With an even count, before five samples have arrived, this takes the upper middle value:
        // [10, 20, 30, 40] gives 30.
        double median = sorted[sorted.length / 2];
        // The first valid median seeds the filter directly.
        if (!DistancePolicy.valid(d)) {
            d = median;
            return median;
        }
        // Moves 35% of the way toward the median: from 40 toward 50 gives 43.5.
        d = (median - d) * 0.35 + d;
        return d;
    }

    /**
     * Returns until onCreate has built both pending intents; debug mode posts on a separate
     * channel.
     */
    private void updateForegroundNotification(String label) {
        if (open == null || stop == null) return;
        boolean debug = prefs.getBoolean("debugMode", false);
        // Shows the distance as the title only in debug mode, and only for a fresh sample taken
        // during the current sampling period.
        boolean validDistance = debug && probeWanted && lastSample >= probeT0
                && SystemClock.elapsedRealtime() - lastSample <= 1200
                && DistancePolicy.valid(distance);
        String title = validDistance ? String.format(Locale.ROOT, "%.1f cm", distance) : label;
        String value = debug + "|" + title + "|" + label + (recoveryIntent != null ? "|recovery" : "");
        // The notification is rebuilt only when the debug flag, title, label or recovery changes.
        if (started && value.equals(key)) return;
        key = value;
        Notification.Builder b = new Notification.Builder(this,
                debug ? "lime_debug" : "lime")
                .setSmallIcon(android.R.drawable.ic_menu_view).setContentTitle(title)
                .setContentText(!debug || !validDistance ? "Lime · 点击查看详情" : label)
                .setContentIntent(open)
                .addAction(new Notification.Action.Builder(null, "停止", stop).build())
                .setOngoing(true).setOnlyAlertOnce(true);
        // A recovery action appears only when disconnected and the module has supplied a recovery
        // intent.
        if (workState == ProtectionStatus.DISCONNECTED && recoveryIntent != null) {
            b.addAction(new Notification.Action.Builder(null, "恢复检测", recoveryIntent).build());
        }
        // Progress shows distance clamped to 0..60 cm as a percentage, so 45 cm gives 75; it is
        // indeterminate without a valid distance.
        if (debug) {
            b.setProgress(100, validDistance ? (int) Math.round(
                            Math.min(60, Math.max(0, distance)) / 60 * 100) : 0,
                    !validDistance);
        }
        if (debug && Build.VERSION.SDK_INT >= 36) ForegroundCompat.apply(b);
        Notification n = b.build();
        // The first call must go through startForeground; later ones notify only while running, so
        // nothing is reposted after onDestroy.
        if (!started) {
            startForeground(17, n);
            started = true;
        } else if (running) {
            getSystemService(NotificationManager.class).notify(17, n);
        }
    }

    /**
     * Runs delayed, so it checks again that a continuous diagnostic is still active.
     */
    private void sendContinuousRequest() {
        if (!continuousDiagnostic || !diag10) return;
        sendControl(new Intent("io.github.sampleuser.lime.REQUEST_SAMPLE")
                .setPackage("com.oplus.eyeprotect")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("op", "continuous"));
    }

    /**
     * Returns an empty string when usage-stats access is not granted, which the loop then passes
     * to AppScope.allows.
     */
    private String currentForeground() {
        if (getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                getPackageName()) != AppOpsManager.MODE_ALLOWED) return "";
        long now = System.currentTimeMillis();
        UsageStatsManager manager = getSystemService(UsageStatsManager.class);
        UsageEvents usage = manager.queryEvents(now - 10_000, now);
        UsageEvents.Event item = new UsageEvents.Event();
        String latest = fg;
        // Start from the last known package and take the newest resume event of the last 10 s.
        while (usage.hasNextEvent()) {
            usage.getNextEvent(item);
            if (item.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED)
                latest = item.getPackageName();
        }
        // The fallback to daily stats for the last minute is used only when there is no known
        // package and no resume event; it picks the most recently used package.
        if (!latest.isEmpty()) return latest;
        long best = 0;
        for (UsageStats stat : manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                now - 60_000, now)) {
            if (stat.getLastTimeUsed() > best) {
                best = stat.getLastTimeUsed();
                latest = stat.getPackageName();
            }
        }
        return latest;
    }

    private void updateHostLease(boolean enabled, long now) {
        // Hold the host provider client only while protection or diagnostics run.
        if (!enabled) {
            if (lease != null) { lease.close(); lease = null; }
            return;
        }
        // Tries at most once every 5 s while no client is held; after a success the non-null lease
        // stops further attempts.
        if (lease == null && now >= leaseRetry) {
            leaseRetry = now + 5_000;
            try {
                lease = getContentResolver().acquireContentProviderClient(
                        Uri.parse("content://com.oplus.eyeprotect.OplusEyeProtectSearchProvider2/lime/lease"));
                leaseError = lease == null ? "provider unavailable" : "";
            } catch (RuntimeException e) { leaseError = e.toString(); }
        }
    }

    /**
     * Prints loop, sampling, notification, module and overlay state for a service dump.
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.println("Lime prototype: running=" + running + " automatic=" + automatic
                + " diagnostic=" + diag10);
        writer.println("blurAvailable=" + blurAvailable + " radius=" + r
                + " overlay=" + (root != null));
        writer.println("probeWanted=" + probeWanted + " sampleCount=" + sampleCount
                + " lastSampleAgeMs=" + (lastSample == 0
                        ? -1 : SystemClock.elapsedRealtime() - lastSample));
        writer.println("workState=" + workState + " notification=" + key);
        for (StatusBarNotification notification :
                getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (getPackageName().equals(notification.getPackageName())
                    && notification.getId() == 17) {
                writer.println("ownNotification17 title=" + notification.getNotification()
                        .extras.getCharSequence(Notification.EXTRA_TITLE));
            }
        }
        for (String transition : log) writer.println("transition=" + transition);
        writer.println("event=" + event);
        writer.println("moduleHealthAgeMs=" + (lastHealth == 0
                ? -1 : SystemClock.elapsedRealtime() - lastHealth) + " "
                + moduleHealthText);
        writer.println("directControl=" + (control != null) + " controlBusy="
                + controlBusy.get());
        writer.println("hostLease=" + (lease != null) + " error=" + leaseError);
        writer.println("targetRadius=" + target + " largestAnimatedStep=" + maxStep
                + " framePending=" + framePending);
        writer.println("foreground=" + fg + " unavailableCameras=" + cameraClosed.size()
                + " automaticRemainingMs=" + Math.max(0,
                auto - SystemClock.elapsedRealtime()));
    }
}
