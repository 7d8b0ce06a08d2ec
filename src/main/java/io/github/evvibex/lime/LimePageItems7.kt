/*
 * Maps a list index to a content type by applying the given function to the item at that position;
 * a non-Number argument throws ClassCastException.
 */
package io.github.evvibex.lime

class LimePageItems7(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {

    fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}
