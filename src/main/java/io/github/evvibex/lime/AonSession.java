package io.github.evvibex.lime;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Mutable state is touched only on the worker thread. Binder and connection callbacks repost
 * there, and volatile fields carry cross-thread reads.
 */
final class AonSession {
    public interface Sink {
        void sample(double centimetres, long elapsedRealtime);
        void state(String text);
        void metric(String text);
    }

    private final Context context;
    private final ClassLoader loader;
    private final Sink sink;
    private final HandlerThread thread = new HandlerThread("Lime-AON");
    private final Handler worker;
    private boolean metrics;
    private double scale, focal, bias;
    private volatile Object detector;
    private Method start, stop, unregister;
    private ServiceConnection connection;
    private boolean bound, registered, ownsStart, started, waitingForFace;
    private volatile boolean cleanupPending, closed;
    private volatile long leaseUntil;
    private long sessionStart, lastValid, lastSent, engineOn, burstStart, totalOn;
    private int samples, cycles;
    private volatile int callbackCount, validCount;
    private volatile long lastCallbackAt, workerPulse;
    /**
     * Runs every 200 ms. workerPulse lets health() report how long ago the worker last ran.
     */
    private final Runnable watchdog = new Runnable() {
        @Override public void run() {
            workerPulse = SystemClock.elapsedRealtime();
            if (!allowed()) {
                dispose();
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // Taking the max with burstStart counts a fresh burst as recent before its first
            // sample arrives.
            if (started && SignalLiveness.shouldEnd(now, leaseUntil,
                Math.max(lastValid, burstStart))) {
                dispose();
                return;
            }
            // Announced once. onSample clears the flag when a valid sample returns.
            if (started && now - Math.max(lastValid, burstStart) > 5_000L &&
                !waitingForFace) {
                waitingForFace = true;
                sink.state("等待人脸返回，画面保持清晰；检测会话仍有效");
            }
            worker.postDelayed(this, 200L);
        }
    };

    public AonSession(Context context, ClassLoader loader, Sink sink,
                      double inter, boolean metrics, long leaseUntil) {
        this.context = context;
        this.loader = loader;
        this.sink = sink;
        this.metrics = metrics;
        this.leaseUntil = leaseUntil;
        thread.start();
        worker = new Handler(thread.getLooper());
        sessionStart = SystemClock.elapsedRealtime();
        worker.post(this::bind);
        worker.post(watchdog);
    }

    private boolean allowed() {
        return !closed && SystemClock.elapsedRealtime() < leaseUntil;
    }

    private void bind() {
        if (!allowed()) { dispose(); return; }
        try {
            Class<?> calibration = loader.loadClass("g8.h");
            ContentResolver r = context.getContentResolver();
            scale = ((Number) calibration.getMethod("f", ContentResolver.class).invoke(null, r)).doubleValue();
            focal = ((Number) calibration.getMethod("e", ContentResolver.class).invoke(null, r)).doubleValue();
            bias = ((Number) calibration.getMethod("d", ContentResolver.class).invoke(null, r)).doubleValue();
            connection = new ServiceConnection() {
                // Connection callbacks are reposted so they run on the worker thread.
                @Override public void onServiceConnected(ComponentName name,
                                                         IBinder binder) {
                    worker.post(() -> connected(binder));
                }

                private void handleDisconnect() {
                    sink.state("AON 连接丢失，已停止");
                    dispose();
                }

                @Override public void onServiceDisconnected(ComponentName name) {
                    worker.post(this::handleDisconnect);
                }

                // A dead binding or a null binder is handled like a disconnect.
                @Override public void onBindingDied(ComponentName name) {
                    onServiceDisconnected(name);
                }

                @Override public void onNullBinding(ComponentName name) {
                    onServiceDisconnected(name);
                }
            };
            // A false return means no connection callbacks will arrive, so the session fails at
            // once. bound is set even so, as a refused bind is still unbound in cleanup.
            bound = context.bindService(new Intent()
                .setComponent(new ComponentName(
                    "com.aiunit.aon", "com.aiunit.aon.AONService"))
                .putExtra("com.aiunit.aon.AONService.Background", true),
                connection, Context.BIND_AUTO_CREATE);
            if (!bound) { bound = true; throw new IllegalStateException("bindService=false"); }
            // Ends the session if no detector exists 3 s after binding.
            worker.postDelayed(this::checkBindTimeout, 3_000L);
        } catch (Exception e) { fail("连接", e); }
    }
    private void connected(IBinder binder) {
        if (!allowed()) { dispose(); return; }
        try {
            Object service = loader.loadClass(
                "com.aiunit.aon.utils.IAONService$Stub")
                .getMethod("asInterface", IBinder.class).invoke(null, binder);
            Class<?> c = loader.loadClass(
                "com.aiunit.aon.detector.EyeBlinkDetector");
            detector = c.getConstructor(Context.class).newInstance(context);
            c.getField("service").set(detector, service);
            Class<?> callbackType = loader.loadClass(
                "com.aiunit.aon.detector.EyeBlinkDetector$Callback");
            // Calls arrive on a binder thread. Object methods are answered directly, because
            // returning null where hashCode or equals expect a primitive would fail unboxing.
            Object callback = Proxy.newProxyInstance(loader, new Class[] {
                callbackType
            }, (proxy, method, args) -> {
                if (method.getName().equals("onEvent") && args != null
                        && args.length == 2) {
                    if (!allowed()) return null;
                    lastCallbackAt = SystemClock.elapsedRealtime(); callbackCount++;
                    double centimetres = estimate((Bundle) args[1]);
                    // Timestamped here so onSample can drop samples older than the current burst.
                    long at = SystemClock.elapsedRealtime();
                    worker.post(() -> onSample(centimetres, at));
                }
                else if (method.getName().equals("toString")) return "LimeNumericCallback";
                else if (method.getName().equals("hashCode"))
                    return System.identityHashCode(proxy);
                else if (method.getName().equals("equals"))
                    return proxy == args[0];
                return null;
            });
            start = c.getMethod("start");
            stop = c.getMethod("stop");
            unregister = c.getMethod("unRegisterEyeBlink");
            int error = ((Number) c.getMethod("registerEyeBlink", callbackType)
                .invoke(detector, callback)).intValue();
            // registered stays false on failure, so cleanup never unregisters a callback that was
            // not accepted.
            if (error != 0) throw new IllegalStateException("register=" + error);
            registered = true;
            start = c.getMethod("start");
            stop = c.getMethod("stop");
            unregister = c.getMethod("unRegisterEyeBlink");
            beginBurst();
        } catch (Exception e) { fail("注册", e); }
    }

    private void onSample(double centimetres, long at) {
        if (!allowed() || !started || at < burstStart ||
            !DistancePolicy.valid(centimetres)) return;
        if (waitingForFace) {
            waitingForFace = false;
            sink.state("人脸信号已恢复");
        }
        if (lastValid < burstStart && metrics)
            sink.metric("first_sample_ms=" + (at - burstStart));
        lastValid = at; samples++; validCount++;
        // Sent to the sink at most once per 150 ms, while the counters still count every valid
        // sample.
        if (at - lastSent >= 150L) {
            lastSent = at;
            sink.sample(centimetres, at);
        }
    }
    private double estimate(Bundle b) {
        if (b == null) return Double.NaN;
        float[] L = b.getFloatArray("lefteye_info");
        float[] R = b.getFloatArray("righteye_info");
        // Both eye arrays need at least 8 entries and a positive L[4]. Otherwise the result is
        // NaN.
        if (L == null || R == null || L.length < 8 || R.length < 8 ||
            L[4] <= 0) return Double.NaN;
        double dx = (2f - R[4] - L[4]) * L[7] * .5 * scale;
        double dy = (R[5] - L[5]) * L[6] * scale;
        double px = Math.hypot(dx, dy);
        if (!Double.isFinite(px) || px <= 0) return Double.NaN;
        // The result falls as px grows. With focal 500 and px 63 it gives 50 minus bias.
        double cm = focal * 6.3 / px - bias;
        return DistancePolicy.valid(cm) ? cm : Double.NaN;
    }

    private void beginBurst() {
        if (!allowed()) { dispose(); return; }
        try {
            int result = ((Number) start.invoke(detector)).intValue();
            // A nonzero result ends the whole session instead of retrying.
            if (result != 0) {
                sink.state("AON 忙或不允许启动（" + result + "），本轮让行");
                dispose();
                return;
            }
            // ownsStart is set only after a successful start, so stopOwn stops only an engine this
            // session started.
            ownsStart = started = true;
            burstStart = engineOn = SystemClock.elapsedRealtime();
            cycles++;
            if (metrics) sink.metric("engine_start cycle=" + cycles);
            sink.state(metrics ? "原生连续检测已启动（限时诊断，不模糊）" : "原生连续检测已启动");
        } catch (Exception e) { fail("启动", e); }
    }

    private void stopOwn() {
        if (!started) return;
        started = false;
        if (!ownsStart) return;
        ownsStart = false;
        try {
            int result = ((Number) stop.invoke(detector)).intValue();
            totalOn += SystemClock.elapsedRealtime() - engineOn;
            if (metrics) sink.metric("engine_stop result=" + result +
                " accumulated_on_ms=" + totalOn);
        } catch (Exception e) {
            sink.state("停止请求失败，终止会话：" + e.getClass().getSimpleName());
            // A zero lease makes allowed() false, so no further work starts.
            leaseUntil = 0;
        }
    }
    /**
     * The lease is zeroed at once so callbacks and the watchdog stop before dispose runs on the
     * worker.
     */
    public void close() { leaseUntil = 0; worker.post(this::dispose); }
    public boolean closeAndAwait(long timeoutMs) {
        close();
        // On the worker itself, join could not see the thread end, so this returns false.
        if (Thread.currentThread() == thread) return false;
        try { thread.join(timeoutMs); } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        // True only when the thread has ended and no unregister retry is pending.
        return !thread.isAlive() && !cleanupPending;
    }
    public String health() {
        long now = SystemClock.elapsedRealtime();
        return "leaseMs=" + (leaseUntil - now) + " thread=" + thread.getState() +
            " threadAlive=" + thread.isAlive() + " started=" + started +
            " closed=" + closed + " cleanup=" + cleanupPending +
            " callbacks=" + callbackCount + " valid=" + validCount +
            " callbackAge=" + (lastCallbackAt == 0 ? -1 : now - lastCallbackAt) +
            " workerAge=" + (workerPulse == 0 ? -1 : now - workerPulse);
    }
    /**
     * A closed session that is still retrying unregistration does not count as closed.
     */
    public boolean isClosed() { return closed && !cleanupPending; }
    public boolean owns(Object callback) { return callback == detector; }
    public void renew(long expiry) { leaseUntil = expiry; }
    public void yieldToOem() {
        leaseUntil = 0;
        worker.post(this::dispose);
    }
    private void checkBindTimeout() {
        if (allowed() && detector == null) {
            sink.state("AON 连接超时");
            dispose();
        }
    }

    private void fail(String where, Exception e) {
        sink.state("AON " + where + "失败：" + e.getClass().getSimpleName());
        dispose();
    }

    /**
     * closed makes this run only once. Clearing the queue drops the watchdog, the bind timeout and
     * queued samples, and retries are posted after that.
     */
    private void dispose() {
        if (closed) return;
        cleanupPending = true;
        closed = true;
        worker.removeCallbacksAndMessages(null);
        // The engine is stopped before the callback is unregistered.
        stopOwn();
        finishCleanup();
    }

    private void finishCleanup() {
        if (registered && detector != null && unregister != null) {
            try {
                int result = ((Number) unregister.invoke(detector)).intValue();
                // A nonzero result retries every 5 s and keeps the thread alive. quitSafely is
                // reached only once unregistering succeeds or is not needed.
                if (result != 0) {
                    sink.state("等待共享引擎释放后注销（" + result + "），暂不重启检测");
                    worker.postDelayed(this::finishCleanup, 5_000L);
                    return;
                }
            } catch (Exception e) {
                sink.state("监听注销失败，暂不重启检测");
                worker.postDelayed(this::finishCleanup, 5_000L);
                return;
            }
        }
        if (bound && connection != null) {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered.
            try { context.unbindService(connection); }
            catch (IllegalArgumentException ignored) {}
        }
        registered = bound = false;
        if (metrics) sink.metric("session_end cycles=" + cycles + " samples=" + samples +
            " engine_on_ms=" + totalOn +
            " wall_ms=" + (SystemClock.elapsedRealtime() - sessionStart));
        thread.quitSafely();
        // Cleared last, so isClosed and closeAndAwait wait for the whole teardown.
        cleanupPending = false;
    }
}
