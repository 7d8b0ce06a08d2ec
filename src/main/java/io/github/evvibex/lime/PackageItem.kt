package io.github.evvibex.lime

import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.ItemScope
import unnamed.a4
import unnamed.bk1
import unnamed.tl0

class PackageItem(
    private val items: List<*>,
    private val activity: MainActivity,
    private val excluded: tl0,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Renders one package row; each element must be a Pair whose first and second are Strings.
     */
    fun invoke(item: ItemScope, index: Int, composer: Composer, flags: Int) {
        val composerImpl = composer as ComposerImpl
        var item1 = flags
        // Record whether the item scope and the index changed, unless the caller already did.
        if ((item1 and 6) == 0) {
            item1 = item1 or if (composerImpl.f(item)) 4 else 2
        }
        if ((item1 and 0x30) == 0) {
            item1 = item1 or if (composerImpl.d(index)) 32 else 16
        }
        // 146 is 0x80 + 0x10 + 0x02 under the 0x93 mask: item and index both recorded as
        // unchanged.
        if (composerImpl.O(item1 and 1, (item1 and 0x93) != 146)) {
            val entry = items[index] as Pair<*, *>
            composerImpl.W(-434406369)
            // A non-String first or second throws ClassCastException here, before a4.b runs.
            val pkg = entry.first as String
            val label = entry.second as String
            a4.b(null, null,
                    bk1.R(1057918612,
                            PackageItemContent(pkg, label, activity, excluded), composerImpl), composerImpl,
                    24576, 15)
            composerImpl.p(false)
        } else {
            composerImpl.R()
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as ItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }
}
