/*
 * Seeds the stored set of excluded package names, which defaults to home-screen launchers. Later
 * runs return early once version 3 has been recorded. A stored list is kept if the user changed it
 * from the plain launcher set. The app's own package is never stored in the set.
 */
package io.github.evvibex.lime;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashSet;

public final class ExcludedApps {
    public static void initialize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("lime", 0);
        // Work runs at most once per install after version 3 is written below.
        if(sharedPreferences.getInt("exclusionVersion", 0) >= 3) {
            return;
        }
        HashSet excluded = new HashSet();
        HashSet launchers = new HashSet();
        Intent homeIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        for(Object candidate: context.getPackageManager().queryIntentActivities(homeIntent, 0)) {
            String packageName = ((ResolveInfo)candidate).activityInfo.packageName;
            launchers.add(packageName);
            // All launchers go into `launchers` for the comparison below, but only those with
            // non-negative priority are excluded by default.
            if(((ResolveInfo)candidate).priority >= 0) {
                excluded.add(packageName);
            }
        }
        // Flag 0x10000 is `PackageManager.MATCH_DEFAULT_ONLY`; an `android` result is skipped
        // because it is the system chooser rather than a launcher.
        ResolveInfo defaultHome = context.getPackageManager().resolveActivity(homeIntent, 0x10000);
        if(defaultHome != null && !defaultHome.activityInfo.packageName.equals("android")) {
            excluded.add(defaultHome.activityInfo.packageName);
        }
        // Keep a previously stored list unless it only held the launchers
        if(sharedPreferences.getBoolean("exclusionInitialized", false)) {
            HashSet stored = new HashSet(sharedPreferences.getStringSet("excludedPackages", Collections.EMPTY_SET));
            stored.remove(context.getPackageName());
            // A stored set equal to all launchers is treated as the old default and replaced by
            // the freshly computed one.
            if(!stored.equals(launchers)) {
                excluded = new HashSet(stored);
            }
        }
        excluded.remove(context.getPackageName());
        // Also removes the `packages` key and records version 3, so later calls return at the
        // version check.
        sharedPreferences.edit().putStringSet("excludedPackages", excluded).putBoolean("exclusionInitialized", true).putInt("exclusionVersion", 3).remove("packages").apply();
    }
}
