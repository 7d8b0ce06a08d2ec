package io.github.evvibex.lime

import unnamed.o10

class LimePageItems7(
    private val contentType: o10,
    private val items: List<*>,
) : o10 {

    /**
     * Yields contentType's result for the element at index; out-of-range index throws.
     */
    fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }

    override fun invoke(p1: Any?): Any? {
        return invoke((p1 as Number).toInt())
    }
}
