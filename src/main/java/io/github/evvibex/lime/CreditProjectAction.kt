/*
 * Click handler that passes a credit's url to MainActivity.openProject and returns Unit.
 */
package io.github.evvibex.lime

internal class CreditProjectAction(
    private val activity: MainActivity,
    private val credit: OpenSourceCredit,
) : () -> Any? {

    fun openHomepage() {
        activity.openProject(credit.url)
    }

    override fun invoke(): Any? {
        openHomepage()
        return Unit
    }
}
