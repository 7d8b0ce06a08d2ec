/*
 * Checks how ExcludedApps.initialize seeds and repairs the stored set of excluded packages in the
 * "lime" preferences, with two home-screen apps registered with the package manager.
 */
package io.github.evvibex.lime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.*;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ExcludedAppsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("lime", 0);

    /**
     * With a stored set, writes it together with exclusionVersion 2 before initialising; with null
     * it leaves the preferences as they are, so the first call acts as a first run. Returns
     * whatever set initialize left behind.
     */
    Set<String> initializeOver(Set<String> stored) {
        if (stored != null) prefs.edit().putStringSet("excludedPackages", stored).putInt("exclusionVersion", 2).commit();
        ExcludedApps.initialize(app);
        return prefs.getStringSet("excludedPackages", null);
    }

    @Test public void homeAppsExcludedOnFirstRunAndStoredListKeptWithoutLimeUnlessOnlyLaunchers() {
        for (String pkg : new String[] {"com.example.launcher", "com.example.spare"}) {
            ResolveInfo home = new ResolveInfo();
            home.activityInfo = new ActivityInfo();
            home.activityInfo.packageName = pkg;
            home.activityInfo.name = pkg + ".Home";
            // The spare home app gets priority -1, and only the one at priority 0 is excluded on
            // first run.
            home.priority = pkg.endsWith("spare") ? -1 : 0;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        }
        assertEquals(Set.of("com.example.launcher"), initializeOver(null));
        // Lime's own package is dropped from a stored list, while other entries stay.
        assertEquals(Set.of("com.example.game"), initializeOver(Set.of("com.example.game", app.getPackageName())));
        // A stored list made only of home apps, plus Lime, is replaced by the first-run default.
        assertEquals(Set.of("com.example.launcher"),
                initializeOver(Set.of("com.example.launcher", "com.example.spare", app.getPackageName())));
    }
}
