/*
 * Drives the module's entry under Robolectric the way its framework and host device would. host()
 * points binds of the engine component at the stubbed AONService and grants its permission. load()
 * instantiates the class named in the registration list and hands it a package, and broadcasts of
 * REQUEST then open, renew and close sessions. Answers come back as LimeService.SAMPLE broadcasts,
 * which the receiver registered in setUp collects in answers, and with() and count() filter them
 * by extra. Time moves only through run(), which steps the clock and drains the main looper and
 * every Lime-AON thread, so a test must call run() after each request before it reads answers.
 */
package io.github.evvibex.lime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import com.aiunit.aon.AONService;

import io.github.libxposed.api.XposedModuleInterface;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ModuleEntryTest {
    static final String REQUEST = "io.github.sampleuser.lime.REQUEST_SAMPLE";
    /**
     * Interface token that transact() writes first; the control binder is expected to refuse any
     * other token with SecurityException.
     */
    static final String TOKEN = "io.github.sampleuser.lime.Control.v1";
    /**
     * createRelative joins the package with the dot-prefixed class, giving
     * com.aiunit.aon/com.aiunit.aon.AONService, the component that host() makes bindable.
     */
    static final ComponentName ENGINE = ComponentName.createRelative("com.aiunit.aon", ".AONService");
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Every SAMPLE broadcast received since setUp, in arrival order and never cleared within a
     * test, so counts cover everything the test has sent so far.
     */
    List<Intent> answers = new ArrayList<>();

    /** The host device: its engine bound by name, the engine's permission held. */
    static void host(Application app) {
        // Puts the stub's statics back to an engine that sees no face (NaN) and accepts every
        // start, register and unregister (0), so one test's settings never carry into the next.
        AONService.distance = Double.NaN;
        AONService.startResult = AONService.registerResult = AONService.unregisterResult = 0;
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);  // as Android does
        shadowOf(app).grantPermissions("com.aiunit.aon.aidlservice.permission.ACCESS_SERVICE");
        // Binds of ENGINE receive the stub's Engine binder, created once per test;
        // declareComponentUnbindable later overrides this for the refused-bind case.
        shadowOf(app).setComponentNameAndServiceForBindService(ENGINE,
            Robolectric.setupService(AONService.class).onBind(new Intent().setComponent(ENGINE)));
    }

    /** Plays the framework: loads the entry named in the registration list into a package. */
    static void load(String packageName) throws Exception {
        String name;
        try (InputStream list = ModuleEntryTest.class.getClassLoader()
                .getResourceAsStream("META-INF/xposed/java_init.list")) {
            // The list is expected to hold a single class name; trim drops the trailing newline so
            // Class.forName gets the bare name.
            name = new String(list.readAllBytes()).trim();
        }
        ((XposedModuleInterface) Class.forName(name).getConstructor().newInstance())
            .onPackageLoaded(new XposedModuleInterface.PackageLoadedParam() {
                public String getPackageName() { return packageName; }
                public ClassLoader getClassLoader() { return ModuleEntryTest.class.getClassLoader(); }
                public Context getContext() { return RuntimeEnvironment.getApplication(); }
            });
    }

    /** Time passes in 50 ms steps, run out on main and worker loopers. */
    static void run(long ms) throws Exception {
        // Each pass advances the clock by 50 ms, so ms is rounded up to a multiple of 50: run(120)
        // takes passes at t = 0, 50 and 100 and moves 150 ms.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Three rounds per step let a message that one looper posts to the other, and that
            // message's reply, both be handled within the same 50 ms.
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                workers();
            }
        }
    }

    static void workers() throws Exception {
        // Any thread named Lime-AON must be a HandlerThread for the cast below.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.getName().equals("Lime-AON")) continue;
            Looper looper = ((HandlerThread) thread).getLooper();
            // getLooper gives null once the thread is no longer alive. A RuntimeException from
            // idle is taken to mean the looper has quit, and join then gives the thread up to a
            // second to end before the next step.
            try { if (looper != null) shadowOf(looper).idle(); }
            catch (RuntimeException quitting) { thread.join(1_000); }
        }
    }

    @Before public void setUp() {
        host(app);
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { answers.add(intent); }
        }, new IntentFilter(LimeService.SAMPLE), Context.RECEIVER_EXPORTED);
    }

    /**
     * Requests a session until now + ms on the elapsed-realtime clock, so listen(4_000, true) at
     * elapsed 10_000 sends until 14_000. ms = 0 sends until 0, which the tests use to close the
     * session. run(50) lets the request and its first answers be handled.
     */
    void listen(long ms, boolean continuous) throws Exception {
        long now = SystemClock.elapsedRealtime();
        app.sendBroadcast(new Intent(REQUEST).setPackage(ModuleEntry.HOST).putExtra("op", "listen")
            .putExtra("until", ms == 0 ? 0 : now + ms).putExtra("continuous", continuous));
        run(50);
    }

    List<Intent> with(String key) {
        return answers.stream().filter(i -> i.hasExtra(key)).toList();
    }

    /**
     * Matches by prefix, so a text counts even when more follows it. The count at the first
     * unregister check is therefore also zero for the refusal text with a code in parentheses.
     */
    long count(String key, String text) {
        return with(key).stream().filter(i -> i.getStringExtra(key).startsWith(text)).count();
    }

    /**
     * A package other than ModuleEntry.HOST must get no REQUEST receiver, while loading into the
     * host registers exactly one.
     */
    @Test public void startRegistersTheRequestReceiverOnlyInTheHost() throws Exception {
        load("com.example.other");
        assertEquals(0, receivers());
        load(ModuleEntry.HOST);
        assertEquals(1, receivers());
    }

    long receivers() {
        // Only filters that match REQUEST are counted, so the SAMPLE receiver that setUp registers
        // is left out.
        return shadowOf(app).getRegisteredReceivers().stream()
            .filter(r -> r.intentFilter.matchAction(REQUEST)).count();
    }

    @Test public void listeningSendsThrottledSamplesStatesMetricsAndHealth() throws Exception {
        load(ModuleEntry.HOST);
        AONService.distance = 40;
        listen(4_000, true);
        // The first health answer arrives within listen's 50 ms and carries the control binder
        // that the binder test transacts with.
        Intent health = with("health").get(0);
        assertTrue(health.getLongExtra("healthAt", 0) > 0);
        assertNotNull(health.getExtras().getBinder("control"));
        run(3_000);
        listen(4_000, true);  // renewed while open: still sampling past the first lease
        run(2_000);
        // Renewing the lease must not restart the engine: one start event and one engine_start
        // over the whole run.
        assertEquals(1, count("event", "原生连续检测已启动（限时诊断，不模糊）"));
        assertEquals(1, count("metric", "engine_start cycle=1"));
        List<Intent> samples = with("distance");
        // The stub sends a frame every 100 ms, and a 150 ms floor keeps about one in two, about
        // five a second. Over roughly 5.1 s of running, more than 20 samples are only possible if
        // sampling outlived the first 4 s lease.
        assertTrue(samples.size() > 20);
        long last = 0;
        for (Intent sample : samples) {
            assertEquals(40, sample.getDoubleExtra("distance", 0), 0.01);
            long at = sample.getLongExtra("elapsed", 0);
            assertTrue(at - last >= 150);  // at most one per 150 ms, 10 frames a second
            last = at;
        }
        // The newest sample is under 300 ms old, showing that sampling was still live when the run
        // ended.
        assertTrue(SystemClock.elapsedRealtime() - last < 300);
        listen(0, true);
        run(500);
        // After until 0, not one more distance answer arrives during the following 500 ms.
        assertEquals(samples.size(), with("distance").size());
        assertEquals(1, count("metric", "session_end"));
    }

    @Test public void controlBinderTakesRequestsAndRepliesHealthAndLatestSample() throws Exception {
        load(ModuleEntry.HOST);
        AONService.distance = 35;
        listen(1_000, false);
        IBinder control = with("health").get(0).getExtras().getBinder("control");
        run(700);
        // The reply holds, in order, the health text, the current elapsed time, the latest
        // distance and the elapsed time of that latest sample, which must match the last distance
        // broadcast.
        Parcel reply = transact(control, TOKEN, 4_000);
        assertTrue(reply.readString().contains("started=true"));
        assertEquals(SystemClock.elapsedRealtime(), reply.readLong());
        assertEquals(35, reply.readDouble(), 0.01);
        assertEquals(with("distance").get(with("distance").size() - 1).getLongExtra("elapsed", 0),
            reply.readLong());
        run(1_000);  // past the broadcast lease: held by the binder's request
        assertTrue(transact(control, TOKEN, 4_000).readString().contains("started=true"));
        // A wrong token must surface as SecurityException, whether the binder throws it directly
        // or writes it into the reply for readException to rethrow.
        assertThrows(SecurityException.class, () -> transact(control, "other.Token", 4_000));
        // until 0 through the binder releases what the binder held; after 300 ms the health text
        // reports the session closed.
        transact(control, TOKEN, 0);
        run(300);
        assertTrue(transact(control, TOKEN, 0).readString().contains("closed=true"));
    }

    /**
     * Writes the interface token and then the same listen Intent that listen() broadcasts,
     * parcelled. transact must return true, and readException leaves the reply positioned at the
     * health text.
     */
    static Parcel transact(IBinder control, String token, long ms) throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(token);
        new Intent(REQUEST).putExtra("op", "listen").putExtra("until",
            ms == 0 ? 0 : SystemClock.elapsedRealtime() + ms).writeToParcel(data, 0);
        assertTrue(control.transact(1, data, reply, 0));
        reply.readException();
        return reply;
    }

    @Test public void sessionEndsOnEachReasonStoppingBeforeUnregistering() throws Exception {
        load(ModuleEntry.HOST);
        AONService.distance = 40;
        listen(1_000, true);  // lease lapse
        run(1_200);
        listen(4_000, true);  // until = 0
        run(300);
        listen(0, true);
        run(300);
        AONService.registerResult = -3;  // register error
        listen(4_000, true);
        AONService.registerResult = 0;
        AONService.startResult = 5;  // busy start
        listen(4_000, true);
        AONService.startResult = 0;
        listen(4_000, true);  // lost connection
        for (ServiceConnection c : List.copyOf(shadowOf(app).getBoundServiceConnections()))
            c.onServiceDisconnected(ENGINE);
        run(300);
        // Three of the five sessions so far reached a started engine and stopped it (lease lapse,
        // until 0 and lost connection); the register error and the busy start never started.
        assertEquals(3, count("metric", "engine_stop result=0"));
        // Every unregister so far returned 0, so no refusal text of any code has been sent yet.
        assertEquals(0, count("event", "等待共享引擎释放后注销"));
        AONService.unregisterResult = 7;  // refused unregister, retried every 5 s
        listen(4_000, true);
        listen(0, true);
        run(5_000);
        // Over 5 s, one refusal at the close and one retry give two.
        assertEquals(2, count("event", "等待共享引擎释放后注销（7）"));
        AONService.unregisterResult = 0;
        run(5_000);
        // Six session_end metrics: the five sessions above plus the refused-unregister one, which
        // ends once the next retry is accepted.
        assertEquals(6, count("metric", "session_end"));
        AONService.distance = Double.NaN;  // no face: announced once, then recovered
        listen(20_000, false);
        run(7_000);
        // Seven seconds without a face announce the wait only once, not on every frame.
        assertEquals(1, count("event", "等待人脸返回"));
        AONService.distance = 40;
        run(300);
        assertEquals(1, count("event", "人脸信号已恢复"));
        listen(0, false);
        // No detector 3 s after binding: the connection waits on the main looper.
        transact(with("health").get(0).getExtras().getBinder("control"), TOKEN, 4_000);
        workers();
        // The clock jumps 3.1 s while the main looper is not drained, so the worker's 3 s timeout
        // comes due before the connection callback runs.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3_100));
        workers();
        run(100);
        shadowOf(app).declareComponentUnbindable(ENGINE);  // bind refused
        listen(4_000, false);
        // Each failure path must send its own end event exactly once; the timeout case and the
        // refused bind are the last two exercised above.
        for (String end : new String[] {"AON 注册失败：IllegalStateException", "AON 忙或不允许启动（5）",
                "AON 连接丢失", "AON 连接超时", "AON 连接失败：IllegalStateException"})
            assertEquals(end, 1, count("event", end));
    }

    @Test public void estimateRejectsMissingShortOffFrameAndImpossibleEyes() throws Exception {
        AonSession session = new AonSession(app, getClass().getClassLoader(), null, 6.3, false,
            SystemClock.elapsedRealtime() + 4_000);
        workers();  // reads the calibration
        // estimate is private, so the test reaches it by reflection on a session built directly,
        // without load().
        Method estimate = AonSession.class.getDeclaredMethod("estimate", Bundle.class);
        estimate.setAccessible(true);
        // Each must give NaN: no bundle, a bundle without eye arrays, a 7-float array with no
        // width, x at either frame edge (0 or 1), an enormous width, and a NaN x.
        Bundle[] rejected = {null, new Bundle(), eyes(7, 0.9f, 640), eyes(8, 0, 640),
            eyes(8, 1, 640), eyes(8, 0.001f, 1e6f), eyes(8, Float.NaN, 640)};
        for (Bundle eyes : rejected)
            assertTrue(Double.isNaN((double) estimate.invoke(session, eyes)));
        assertEquals(32.625, (double) estimate.invoke(session, eyes(8, 0.9f, 640)), 0.01);
    }

    static Bundle eyes(int length, float x, float width) {
        // Index 4 holds x and index 7 the frame width, as in AONService.frame; with a length of 7
        // or less no width is set. Both eyes share one array.
        float[] eye = new float[length];
        eye[4] = x;
        if (length > 7) eye[7] = width;
        Bundle eyes = new Bundle();
        eyes.putFloatArray("lefteye_info", eye);
        eyes.putFloatArray("righteye_info", eye);
        return eyes;
    }

    @Test public void livenessEndsOnLapsedLeaseOrAMinuteWithoutSamples() {
        // Read as now, lease end and last sample: a lease that ends at now (10_000, 10_000) ends
        // the session, and 60_000 ms since the last sample ends it while 59_999 does not.
        assertFalse(SignalLiveness.shouldEnd(10_000, 10_001, 0));
        assertTrue(SignalLiveness.shouldEnd(10_000, 10_000, 9_000));
        assertFalse(SignalLiveness.shouldEnd(70_000, 80_000, 10_001));
        assertTrue(SignalLiveness.shouldEnd(70_000, 80_000, 10_000));
    }
}
