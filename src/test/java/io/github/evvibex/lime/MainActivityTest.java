/*
 * Opens MainActivity from the launcher under Robolectric and uses its screens as a user would.
 * Views are found by their shown text, clicks go to the nearest clickable ancestor, and touch
 * events and back-gesture callbacks are sent as the window would send them. Results are read from
 * the visible texts, the "lime" preferences, and the services and activities the app asked to
 * start. The screens read LimeService's static event and sample time, so tests set these directly
 * and reset them first. Fixed blocks are checked by composing each one alone in a bare activity
 * and comparing its texts.
 */
package io.github.evvibex.lime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.Composer;
import unnamed.ComposerImpl;

/** The screens, each started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("lime", 0);
    private MainActivity activity;

    @Before
    public void start() {
        // The screens show LimeService.event and judge freshness by lastSample; both are static,
        // so values from an earlier test would carry over.
        LimeService.event = "";
        LimeService.lastSample = 0;
    }

    private MainActivity launch() {
        // setup() runs the activity through create, start and resume; idling afterwards lets the
        // first composition and layout finish.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        print();
        return activity;
    }

    /** With -Dlime.print=true, prints the texts that the screen shows. */
    private void print() {
        if (Boolean.getBoolean("lime.print")) System.out.println("screen: " + texts(activity));
    }

    /** Runs the main looper for at least one frame beyond ms. */
    private static void idle(long ms) {
        // The extra 20 ms covers one frame of about 16 ms, so even idle(0) lets the next frame
        // draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 20));
    }

    /**
     * Depth-first, each parent before its children, appending to out and returning it.
     */
    private static List<View> views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View view : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            // Switches are left out: they are TextViews too and would add their own text.
            if (view instanceof TextView && !(view instanceof Switch)) out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    private View find(String text) {
        for (View view : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // contentEquals accepts any CharSequence, so styled text matches as well; the first
            // match in tree order wins.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        }
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    private void click(String text) {
        // The text usually sits in a child of the clickable row, so the click goes to the nearest
        // ancestor that has a listener.
        View view = find(text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle(0);
        print();
    }

    private View list() {
        return views(activity.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof android.widget.ScrollView).findFirst().get();
    }

    /** A finger down on the row that shows text, held for ms, then up, as the window sends it. */
    private void tap(String text, long ms) {
        View row = find(text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // Coordinates are taken within the window, because the events are dispatched to the decor
        // view.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Down at time 0 and up at time ms, with the clock advanced by ms in between, so the press
        // is seen as held that long.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ms);
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, ms, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    private Switch switchBeside(String text) {
        // Goes up two levels from the text to its row and returns the first switch inside it.
        for (View view : views((View) find(text).getParent().getParent(), new ArrayList<>())) {
            if (view instanceof Switch) return (Switch) view;
        }
        throw new AssertionError("no switch beside " + text);
    }

    private String startedService() {
        // getNextStartedService takes the intent off the queue, so successive calls check
        // successive starts.
        return shadowOf(app).getNextStartedService().getAction();
    }

    /** The texts that a fixed block shows when composed on its own. */
    private static List<String> block(int index) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the indexed block becomes the activity's content, so the texts returned are that
        // block's alone.
        ComposerImpl.setContent(host, (Function2<Object, Object, Object>) (c, f) -> {
            new unnamed.IndexedLambda(index).invoke(null, c, 0);
            return Unit.INSTANCE;
        });
        return texts(host);
    }

    @Test
    public void homeShowsStatusSwitchDestinationsAndFixedBlocks() {
        LimeService.event = "E1";
        List<String> shown = texts(launch());
        assertTrue(shown.containsAll(List.of("状态：" + LimeService.status, "E1", "距离保护", "距离标定", "排除应用",
                "权限与设置", "开源许可")));
        // Blocks 5 to 7 belong to the home screen; block 4 is the one the calibration screen
        // shows.
        for (int index : new int[] {5, 6, 7}) assertTrue(shown.containsAll(block(index)));
        assertFalse(shown.containsAll(block(4)));
    }

    @Test
    public void dailySwitchStartsAutomaticModeAndStops() {
        launch();
        switchBeside("距离保护").performClick();
        idle(0);
        // The switch asks for automatic mode; the test then starts the service with that intent
        // itself.
        Intent auto = shadowOf(app).getNextStartedService();
        assertEquals("auto", auto.getAction());
        Robolectric.buildService(LimeService.class, auto).create().startCommand(0, 1);
        idle(600);
        // Within 600 ms the screen picks up the event the service posted.
        assertTrue(texts(activity).contains("请先完成标定"));
        // Daily protection written to the preferences shows in the switch after the next refresh;
        // clicking the row then asks the service to stop.
        prefs.edit().putBoolean("dailyEnabled", true).apply();
        idle(600);
        assertTrue(switchBeside("距离保护").isChecked());
        click("距离保护");
        assertEquals("stop", startedService());
    }

    @Test
    public void calibrationStoresTheMeanOfThreeFreshReadingsAndRefusesStaleOnes() {
        launch();
        click("距离标定");
        assertEquals("diagnostic", startedService());
        assertTrue(texts(activity).containsAll(block(4)));
        // With no new sample since the screen opened, confirming is refused and no reference is
        // stored.
        click("确认最远清晰位置（0/3）");
        assertTrue(texts(activity).contains("没有新的距离数值，请正对屏幕后再确认"));
        assertFalse(prefs.contains("reference"));
        // Each reading is made fresh by setting lastSample to now. The button's counter changes
        // each time, so it is found by its prefix. (40 + 42 + 44) / 3 = 42 is stored as raw double
        // bits.
        for (double distance : new double[] {40, 42, 44}) {
            LimeService.distance = distance;
            LimeService.lastSample = SystemClock.elapsedRealtime();
            click(texts(activity).stream().filter(t -> t.startsWith("确认最远")).findFirst().get());
        }
        assertEquals(42.0, Double.longBitsToDouble(prefs.getLong("reference", 0)), 1e-9);
        assertTrue(texts(activity).contains("标定完成：42.0 cm"));
    }

    private static ResolveInfo launcher(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void excludedAppsListSortedByLabelAndTheSwitchEditsTheSet() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Two apps share the label Same; the expected order sorts by label, then by package, so
        // b.same comes before c.same.
        for (ResolveInfo info : List.of(launcher("a.z", "Zed"), launcher("c.same", "Same"), launcher("b.same", "Same"))) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
        }
        // gone.pkg has no launcher entry, yet it is still listed and shown as excluded.
        prefs.edit().putStringSet("excludedPackages", Set.of("gone.pkg")).apply();
        launch();
        click("排除应用");
        // The app list loads off the main thread, so the test waits up to about a second in real
        // time.
        for (int i = 0; i < 100 && !texts(activity).contains("Zed"); i++) {
            Thread.sleep(10);
            idle(0);
        }
        List<String> shown = texts(activity);
        assertTrue(shown.contains("gone.pkg"));
        // Each label is followed by its package name.
        assertEquals(List.of("Same", "b.same", "Same", "c.same", "Zed", "a.z"),
                shown.subList(shown.indexOf("Same"), shown.indexOf("a.z") + 1));
        assertTrue(switchBeside("gone.pkg").isChecked());
        // Clicking a row adds its package, and clicking the switch of an excluded package removes
        // it.
        click("Zed");
        assertEquals(Set.of("gone.pkg", "a.z"), prefs.getStringSet("excludedPackages", null));
        switchBeside("gone.pkg").performClick();
        idle(0);
        assertEquals(Set.of("a.z"), prefs.getStringSet("excludedPackages", null));
    }

    @Test
    public void creditsOpenTheLicenceDocumentAndTheHomepage() {
        launch();
        click("开源许可");
        // There is one licence button per CREDITS entry, and the escaped string is that button's
        // text.
        assertEquals(MainActivity.Companion.getCREDITS().size(),
                texts(activity).stream().filter("\u67e5\u770b\u8bb8\u53ef\u8bc1"::equals).count());
        click("\u67e5\u770b\u8bb8\u53ef\u8bc1");
        List<String> shown = texts(activity);
        assertTrue(shown.contains("Kotlin · Apache-2.0"));
        assertTrue(shown.stream().anyMatch(t -> t.contains("Apache License") && t.contains("Version 2.0")));
        // The scroll position has to survive two seconds of refreshes; back then returns to the
        // credits list, which sits at scroll 0.
        list().scrollTo(0, 3000);
        idle(2000);
        assertEquals("the document stays where it was read across the refreshes", 3000, list().getScrollY());
        activity.onBackPressed();
        idle(200);
        assertEquals(0, list().getScrollY());
        // A press held for 520 ms on the homepage row still starts a view intent for that
        // homepage.
        tap("\u9879\u76ee\u4e3b\u9875", 520);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://kotlinlang.org", view.getDataString());
    }

    @Test
    public void settingsOpenPermissionScreensAndControlTheService() {
        launch();
        click("权限与设置");
        click("悬浮窗权限");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        click("使用情况访问");
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        click("通知权限");
        // The notification row asks for POST_NOTIFICATIONS at runtime instead of opening a
        // settings screen.
        assertEquals(android.Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        switchBeside("调试模式").performClick();
        assertTrue(prefs.getBoolean("debugMode", false));
        // Both the switch and the row toggle debugMode.
        click("调试模式");
        assertFalse("the row flips the current value", prefs.getBoolean("debugMode", true));
        // The diagnostic and single-sample rows start the service with the matching action.
        click("60 秒数值诊断");
        assertEquals("diagnostic", startedService());
        click("请求一次采样");
        assertEquals("sample", startedService());
    }

    @Test
    public void backGestureFollowsProgressSpringsBackWhenCancelledAndCommits() throws Exception {
        // The manifest opts in to predictive back, but Debian's aapt (API 29) can't package that
        // attribute, so under Robolectric this call stands for it.
        ApplicationInfo info = app.getApplicationInfo();
        // The flag is true only when the manifest text, read from the source tree relative to the
        // working directory, sets the attribute to true.
        ReflectionHelpers.callInstanceMethod(info, "setEnableOnBackInvokedCallback",
                ReflectionHelpers.ClassParameter.from(boolean.class, Files.readString(Path.of("src/main/AndroidManifest.xml"))
                        .contains("android:enableOnBackInvokedCallback=\"true\"")));
        launch();
        click("开源许可");
        // The top callback is the one the system calls during a back gesture; it is reached
        // through the dispatcher's internal field.
        OnBackAnimationCallback back = (OnBackAnimationCallback) ReflectionHelpers.callInstanceMethod(
                ReflectionHelpers.getField(activity.getOnBackInvokedDispatcher(), "mActualDispatcher"), "getTopCallback");
        back.onBackStarted(new BackEvent(0, 0, 0, BackEvent.EDGE_LEFT));
        // At half progress the list is shifted to the right.
        back.onBackProgressed(new BackEvent(0, 0, 0.5f, BackEvent.EDGE_LEFT));
        idle(100);
        assertTrue(list().getTranslationX() > 0);
        // While a gesture is in progress, a tap on the homepage row opens nothing.
        tap("\u9879\u76ee\u4e3b\u9875", 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Cancelling springs the list back to 0 within 400 ms, and taps work again.
        back.onBackCancelled();
        idle(400);
        assertEquals(0f, list().getTranslationX(), 0f);
        tap("\u9879\u76ee\u4e3b\u9875", 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        back.onBackStarted(new BackEvent(0, 0, 0, BackEvent.EDGE_RIGHT));
        // A committed gesture from the right edge returns to the home screen, where one more back
        // finishes the activity.
        back.onBackInvoked();
        idle(400);
        assertTrue(texts(activity).contains("距离保护"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
