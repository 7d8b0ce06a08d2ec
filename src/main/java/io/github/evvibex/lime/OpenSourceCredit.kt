/*
 * Immutable record of one credited project, with name, description and url required; the license
 * and its asset path default to the Apache-2.0 values.
 */
package io.github.evvibex.lime

data class OpenSourceCredit(
    val name: String,
    val description: String,
    val url: String,
    val license: String = "Apache-2.0",
    val licenseAsset: String = "licenses/Apache-2.0.txt",
)
