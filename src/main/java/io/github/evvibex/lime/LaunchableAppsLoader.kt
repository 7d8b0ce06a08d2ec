/*
 * Builds (package name, label) pairs for every app with a launcher activity, adds missing excluded
 * packages, and orders the result by label.
 */
package io.github.evvibex.lime

import android.content.Intent
import androidx.compose.runtime.MutableState

class LaunchableAppsLoader(
    private val activity: MainActivity,
    private val excluded: MutableState<Array<String>>,
) {
    fun load(): List<Pair<String, String>> {
        val m = sortedMapOf<String, String>()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        for (resolveInfo in activity.packageManager.queryIntentActivities(intent, 0)) {
            // When a package has several launcher activities, only the label of the last one
            // returned is kept.
            m[resolveInfo.activityInfo.packageName] = resolveInfo.loadLabel(activity.packageManager).toString()
        }
        // Excluded packages that are no longer installed are listed under their package name
        for (s in excluded.value) {
            if (!m.containsKey(s)) {
                m[s] = s
            }
        }
        // sortedWith is stable, so apps with equal labels keep the package-name order of the
        // sorted map.
        return m.map { Pair(it.key, it.value) }.sortedWith(LabelComparator<Pair<String, String>>())
    }
}
