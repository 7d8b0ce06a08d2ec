package io.github.evvibex.lime

import android.app.Activity
import android.content.SharedPreferences
import unnamed.d10
import unnamed.kk
import unnamed.nl
import unnamed.tl0

class MainActivity : Activity() {
    val prefs: SharedPreferences by lazy { getSharedPreferences("lime", MODE_PRIVATE) }

    fun openProject(url: String) {}

    fun Panel(title: String, content: kk, composer: nl, flags: Int) {}

    fun Destination(title: String, subtitle: String?, onClick: d10, composer: nl, flags: Int, defaults: Int) {}

    companion object {
        fun limePageSetTitle(state: tl0, value: String) { state.value = value }
        fun limePageSetAsset(state: tl0, value: String) { state.value = value }
        fun limePageSetPage(state: tl0, value: String) { state.value = value }
        @Suppress("UNCHECKED_CAST")
        fun limePageExcluded(state: tl0): Set<String> = state.value as Set<String>
        fun limePageSetExcluded(state: tl0, value: Set<String>) { state.value = value }
    }
}
