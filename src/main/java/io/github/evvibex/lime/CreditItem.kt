package io.github.evvibex.lime

import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.ItemScope
import unnamed.bk1
import unnamed.tl0

class CreditItem(
    private val items: List<OpenSourceCredit>,
    private val activity: MainActivity,
    private val documentTitle: tl0,
    private val documentAsset: tl0,
    private val page: tl0,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Renders the credit at index as a panel titled with its name; index must lie within items or
     * get throws.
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
        // 0x93 keeps bits 0x80, 0x10 and 0x02; 146 is all three set, so item and index were both
        // recorded as unchanged.
        if (composerImpl.O(item1 and 1, (item1 and 0x93) != 146)) {
            val credit = items[index]
            composerImpl.W(-1848655176)
            activity.Panel(credit.name, bk1.R(1879650922,
                    CreditDetailContent(credit, activity,
                            documentTitle,
                            documentAsset,
                            page), composerImpl), composerImpl,
                    48)
            composerImpl.p(false)
        } else {
            composerImpl.R()
        }
    }

    /**
     * A non-Number p2 or p4 throws ClassCastException; other Number types are truncated by toInt.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as ItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }
}
