/*
 * Always returns null, whatever item it is given.
 */
package io.github.evvibex.lime

object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? { return null }
}
