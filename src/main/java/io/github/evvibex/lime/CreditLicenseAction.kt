/*
 * Points the shared page state at a credit's license by writing the title, the license asset path
 * and the page value "document", in that order.
 */
package io.github.evvibex.lime

import unnamed.tl0

internal class CreditLicenseAction(
    private val credit: OpenSourceCredit,
    private val documentTitle: tl0,
    private val documentAsset: tl0,
    private val page: tl0,
) : () -> Any? {

    fun showLicense() {
        // For a credit named Foo with the default license, the title becomes "Foo · Apache-2.0".
        MainActivity.limePageSetTitle(documentTitle, credit.name + " · " + credit.license)
        MainActivity.limePageSetAsset(documentAsset, credit.licenseAsset)
        MainActivity.limePageSetPage(page, "document")
    }

    override fun invoke(): Any? {
        showLicense()
        return Unit
    }
}
