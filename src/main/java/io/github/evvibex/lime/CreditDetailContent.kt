/*
 * Lays out the detail body for one open-source credit: its description, a spacer, a line with a
 * fixed prefix followed by the license name, and then two MainActivity destinations. The first
 * destination carries a CreditLicenseAction, which fills the shared title, asset and page holders.
 * The second carries a CreditProjectAction, which opens the project url. Each action object is
 * kept through the composer and rebuilt only when a captured value differs. The three-argument
 * invoke adapts the untyped function form to the typed one.
 */
package io.github.evvibex.lime

import unnamed.BaseModifier
import unnamed.ComposeUtils
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.ContentScope
import unnamed.Sizes
import unnamed.Texts
import unnamed.ml
import unnamed.tl0

internal class CreditDetailContent(
    private val credit: OpenSourceCredit,
    private val activity: MainActivity,
    private val documentTitle: tl0,
    private val documentAsset: tl0,
    private val page: tl0,
) : (Any?, Any?, Any?) -> Any? {

    fun invoke(column: ContentScope, composer: Composer, flags: Int) {
        val composerImpl = composer as ComposerImpl
        // All content is emitted only when this check passes on the low flag bits; otherwise the
        // else branch only calls R.
        if (composerImpl.O(flags and 1, (flags and 0x11) != 16)) {
            Texts.text(credit.description, null, 0L, ComposeUtils.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 24576, 0, 262126)
            ComposeUtils.spacer(composerImpl, Sizes.height(BaseModifier.INSTANCE, 8.0f))
            Texts.text("\u8bb8\u53ef\u8bc1\uff1a" + credit.license, null, 0L, ComposeUtils.sp(14), null, 0L, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 24576, 0, 262126)
            // Reuse the remembered actions unless their captured values changed.
            val licenseChanged = composerImpl.f(documentTitle) or composerImpl.h(credit) or
                    composerImpl.f(documentAsset) or composerImpl.f(page)
            var licenseAction = composerImpl.L()
            val empty = ml.a
            // A fresh CreditLicenseAction is built and handed to g0 when any check reported a
            // change or the read value is the very same object as ml.a; otherwise the earlier
            // instance is reused.
            if (licenseChanged || licenseAction === empty) {
                licenseAction = CreditLicenseAction(credit,
                        documentTitle,
                        documentAsset,
                        page)
                composerImpl.g0(licenseAction)
            }
            // The unchecked cast holds because the slot carries a CreditLicenseAction, which
            // implements () -> Any?.
            activity.Destination("\u67e5\u770b\u8bb8\u53ef\u8bc1", null,
                    licenseAction as () -> Any?, composerImpl, 6, 2)
            // The plain or is not short-circuit, so both checks run on every pass, as the four
            // license checks do.
            val projectChanged = composerImpl.h(activity) or composerImpl.h(credit)
            var projectAction = composerImpl.L()
            if (projectChanged || projectAction === empty) {
                projectAction = CreditProjectAction(activity, credit)
                composerImpl.g0(projectAction)
            }
            activity.Destination("\u9879\u76ee\u4e3b\u9875", null, projectAction as () -> Any?,
                    composerImpl, 6, 2)
        } else {
            composerImpl.R()
        }
    }

    /**
     * The third argument must be a Number, which is narrowed to the Int flags; any other type
     * throws ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as ContentScope, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }
}
