package io.github.evvibex.lime

import unnamed.o10

/**
 * Ignores its argument and returns null for every input.
 */
object LimePageItems5 : o10 {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
