/*
 * Handles a checked-state change for one package by building a new set and storing it both in the
 * excluded holder and in prefs under "excludedPackages". Checked adds the package and unchecked
 * removes it. The current collection is copied rather than edited, and the copy keeps its
 * iteration order.
 */
package io.github.evvibex.lime

import unnamed.ii0
import unnamed.tl0

internal class PackageToggleAction(
    private val pkg: String,
    private val activity: MainActivity,
    private val excluded: tl0,
) : (Any?) -> Any? {

    fun invoke(checked: Boolean) {
        val updated: Set<String>
        if (checked) {
            val current = MainActivity.limePageExcluded(excluded)
            // The capacity comes from ii0.a0 of size plus one. Because this is a set, adding a
            // package already present leaves it unchanged: {a, b} plus a stays {a, b}.
            val added = LinkedHashSet<String>(ii0.a0(current.size + 1))
            added.addAll(current)
            added.add(pkg)
            updated = added
        } else {
            val current = MainActivity.limePageExcluded(excluded)
            var removed = false
            val remaining = LinkedHashSet<String>(ii0.a0(current.size))

            // Copy everything except the first entry equal to the package.
            for (element in current) {
                // The removed flag lets only the first equal entry be skipped; when no entry
                // equals pkg, the copy holds every element of current.
                if (!removed && element == pkg) {
                    removed = true
                } else {
                    remaining.add(element)
                }
            }
            updated = remaining
        }
        MainActivity.limePageSetExcluded(excluded, updated)
        // The holder is read back after the set call, so prefs stores whatever the holder now
        // returns; apply writes asynchronously and reports no failure.
        activity.prefs.edit().putStringSet("excludedPackages", MainActivity.limePageExcluded
        (excluded)).apply()
    }

    /**
     * A non-Boolean argument throws ClassCastException; the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        invoke(p1 as Boolean)
        return Unit
    }
}
