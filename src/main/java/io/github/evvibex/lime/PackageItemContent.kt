/*
 * Lays out one package row with its label and package name, plus leading and trailing content
 * built from ug and vg. The row reads the excluded holder on each pass to learn whether the
 * package is excluded. A PackageToggleAction kept through the composer is the change handler. It
 * is wrapped by iu.O and the wrapped value is shared by both content builders and by the row click
 * action built from wg. Each remembered action is rebuilt only when its checked inputs differ.
 */
package io.github.evvibex.lime

import unnamed.BaseModifier
import unnamed.Composer
import unnamed.ComposerImpl
import unnamed.ContentScope
import unnamed.bk1
import unnamed.iu
import unnamed.ml
import unnamed.op1
import unnamed.tg
import unnamed.tl0
import unnamed.ub
import unnamed.ug
import unnamed.uz0
import unnamed.vg
import unnamed.wg
import unnamed.yf

internal class PackageItemContent(
    private val pkg: String,
    private val label: String,
    private val activity: MainActivity,
    private val excluded: tl0,
) : (Any?, Any?, Any?) -> Any? {

    fun invoke(column: ContentScope, composer: Composer, flags: Int) {
        val composerImpl = composer as ComposerImpl
        if (composerImpl.O(flags and 1, (flags and 0x11) != 16)) {
            // contains is true when this package is currently in the excluded set; it feeds both
            // content builders and the click action, so all of them see the same state.
            val contains = MainActivity.limePageExcluded(excluded).contains(pkg)
            // Reuse the remembered toggle action unless the package or the activity changed.
            val changed = composerImpl.f(pkg) or composerImpl.h(activity)
            var toggleAction = composerImpl.L()
            val empty = ml.a
            // Only pkg and activity are checked, not excluded, so a stored action keeps the
            // excluded holder it was first built with.
            if (changed || toggleAction === empty) {
                toggleAction = PackageToggleAction(pkg, activity, excluded)
                composerImpl.g0(toggleAction)
            }
            val onCheckedChange = toggleAction as (Any?) -> Any?
            val labelStyle = ub.b(composerImpl)
            val pkgStyle = ub.a(composerImpl)
            val controlColors = op1.p(composerImpl)
            val defaults = ub.a
            val currentOnCheckedChange = iu.O(onCheckedChange, composerImpl)
            composerImpl.W(-711121482)
            val position = tg.Start
            val leadingContent = bk1.R(-1618433962,
                    ug(position, contains, controlColors, currentOnCheckedChange), composerImpl)
            composerImpl.p(false)
            val trailingContent = bk1.R(-165890371,
                    vg(position, contains, controlColors, currentOnCheckedChange), composerImpl)
            // The click action is rebuilt when the wrapped handler, the constant true, or contains
            // changes; for example, after contains flips from false to true, a new wg is built
            // holding true.
            val clickChanged = composerImpl.f(currentOnCheckedChange) or composerImpl.g(true) or
                    composerImpl.g(contains)
            var clickAction = composerImpl.L()
            if (clickChanged || clickAction === empty) {
                clickAction = wg(contains, currentOnCheckedChange, 0)
                composerImpl.g0(clickAction)
            }
            val onClick = clickAction as () -> Any?
            val role = uz0(1)
            bk1.a(BaseModifier.INSTANCE, label, labelStyle, pkg, pkgStyle, leadingContent, trailingContent, defaults, yf.None,
                    onClick, role, composerImpl, 1572864, 0, 34816)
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
