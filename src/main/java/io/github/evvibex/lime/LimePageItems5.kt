/*
 * A one-argument function that ignores its input and always returns null.
 */
package io.github.evvibex.lime

object LimePageItems5 : (Any?) -> Any? {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
