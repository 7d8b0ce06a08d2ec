/*
 * Orders (package, label) pairs by label, using case-sensitive String.compareTo order.
 */
package io.github.evvibex.lime

import java.util.Comparator

class LabelComparator<T> : Comparator<Pair<String, String>> {
    override fun compare(a: Pair<String, String>, b: Pair<String, String>) = compareValues(a.second, b.second)
}
