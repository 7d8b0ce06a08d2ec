package io.github.evvibex.lime

import unnamed.d10
import unnamed.nk1

internal class CreditProjectAction(
    private val activity: MainActivity,
    private val credit: OpenSourceCredit,
) : d10 {

    /**
     * Hands credit.url to the activity as is; nothing checks it here.
     */
    fun openHomepage() {
        activity.openProject(credit.url)
    }

    override fun invoke(): Any? {
        openHomepage()
        return nk1.a
    }
}
