/*
 * Refreshes the apps state with the launchable-app list only while page is "excluded"; loading
 * runs on the Default dispatcher, and the result is assigned afterwards.
 */
package io.github.evvibex.lime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppListLoader(
    private val page: MutableState<String>,
    private val activity: MainActivity,
    private val excluded: MutableState<Array<String>>,
    private val apps: MutableState<List<Pair<String, String>>>,
) {
    suspend fun run() {
        if (page.value == "excluded") {
            apps.value = withContext(Dispatchers.Default) { LaunchableAppsLoader(activity, excluded).load() }
        }
    }
}
