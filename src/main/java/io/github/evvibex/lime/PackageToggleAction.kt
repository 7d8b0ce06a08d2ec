package io.github.evvibex.lime

import unnamed.ii0
import unnamed.tl0

internal class PackageToggleAction(
    private val pkg: String,
    private val activity: MainActivity,
    private val excluded: tl0,
) : (Any?) -> Any? {

    /**
     * Always builds a new set and writes it back, leaving the old set untouched. Checked appends
     * pkg (no change if already there); unchecked drops it (no change if absent).
     */
    fun invoke(checked: Boolean) {
        val mutableState = excluded
        val linkedHashSet: Set<String>
        if (checked) {
            val destination = MainActivity.limePageExcluded(mutableState)
            val element = pkg
            val linkedHashSet2 = LinkedHashSet<String>(ii0.a0(destination.size + 1))
            linkedHashSet2.addAll(destination)
            linkedHashSet2.add(element)
            linkedHashSet = linkedHashSet2 as Set<String>
        } else {
            val destination2 = MainActivity.limePageExcluded(mutableState)
            val element2 = pkg
            var removed = false
            val destination = LinkedHashSet<String>(ii0.a0(destination2.size))

            // Copy everything except the first entry equal to the package.
            for (element in destination2) {
                if (!removed && element == element2) {
                    removed = true
                } else {
                    destination.add(element)
                }
            }
            linkedHashSet = destination as LinkedHashSet<String>
        }
        // State is set first so the preference write, read back from it, receives the same set;
        // SharedPreferences.apply writes asynchronously.
        MainActivity.limePageSetExcluded(mutableState, linkedHashSet)
        activity.prefs.edit().putStringSet("excludedPackages", MainActivity.limePageExcluded
        (excluded)).apply()
    }

    override fun invoke(p1: Any?): Any? {
        invoke(p1 as Boolean)
        return Unit
    }
}
