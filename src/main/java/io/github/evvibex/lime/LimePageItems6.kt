/*
 * Maps a list index to a key by applying the given key function to the item at that position; a
 * non-Number argument throws ClassCastException.
 */
package io.github.evvibex.lime

class LimePageItems6(private val key: (Any?) -> Any?, private val items: List<*>) :
    (Any?) -> Any? {

    fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }

    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}
