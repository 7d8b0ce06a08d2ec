/*
 * Runs LimeService in automatic mode against ModuleEntryTest's hosted module on a Robolectric
 * phone. The phone's screen, lock, overlay, blur, usage-access and foreground-app state are set so
 * that nothing stops blurring. The distance the module reports is taken from AONService.distance.
 * After four seconds at 30 cm the dump must show a nonzero radius, and after four more at 60 cm
 * radius 0. Both dumps are printed so a person can read them.
 */
package io.github.evvibex.lime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.view.CrossWindowBlurListeners;

import com.aiunit.aon.AONService;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** LimeService in automatic mode fed by the module in the host; prints its dumps. */
@RunWith(RobolectricTestRunner.class)
public class EndToEndTest {
    @Test public void engineAtThirtyCentimetresBlursAndAtSixtyTheBlurGoes() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        ModuleEntryTest.host(app);
        // A phone: screen on, unlocked, overlays allowed, blur on, usage access, an app in front.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        ShadowSettings.setCanDrawOverlays(true);
        CrossWindowBlurListeners blur = CrossWindowBlurListeners.getInstance();
        blur.isCrossWindowBlurEnabled();
        // Calls the internal listener the way the window manager would, so this process sees
        // cross-window blur as enabled.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(blur, "mListenerInternal"),
            "onCrossWindowBlurEnabledChanged", ClassParameter.from(boolean.class, true));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
            AppOpsManager.MODE_ALLOWED);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent("com.example.reader",
            System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
        // The reference is kept as the raw bits of a double in a long, so 50.0 cm goes through
        // doubleToRawLongBits; without a reference automatic mode has nothing to compare against.
        app.getSharedPreferences("lime", Context.MODE_PRIVATE).edit()
            .putLong("reference", Double.doubleToRawLongBits(50.0)).commit();
        ModuleEntryTest.load(ModuleEntry.HOST);
        // Set before the service starts, so the first readings already say 30 cm.
        AONService.distance = 30;
        var service = Robolectric.buildService(LimeService.class,
            new Intent().setAction("auto")).create().startCommand(0, 1);
        ModuleEntryTest.run(4_000);
        String near = dump(service.get());
        AONService.distance = 60;
        ModuleEntryTest.run(4_000);
        String far = dump(service.get());
        System.out.println("-- 30 cm\n" + near + "-- 60 cm\n" + far);
        // matches() must cover the whole multi-line dump, so (?s) lets the dots cross line breaks;
        // the test passes when any radius starts with a digit from 1 to 9.
        assertTrue(near.matches("(?s).* radius=[1-9].*"));
        assertTrue(far.contains(" radius=0 "));
        service.destroy();
        // Clears the singleton whose enabled flag was forced above, so later tests build a fresh
        // one.
        ReflectionHelpers.setStaticField(CrossWindowBlurListeners.class, "sInstance", null);
    }

    /**
     * Collects everything LimeService.dump prints into one string, passing a null file descriptor
     * and no arguments.
     */
    static String dump(LimeService service) {
        StringWriter text = new StringWriter();
        service.dump(null, new PrintWriter(text, true), new String[0]);
        return text.toString();
    }
}
