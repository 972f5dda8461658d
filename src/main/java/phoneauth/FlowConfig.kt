/*
 * Describes the phone-auth flows as a closed set of singletons, each carrying a name, an enabled
 * flag and four UiText labels for a title, a subtitle and two buttons. A flow built through the
 * two-argument constructor gets the plain text "UNSUPPORTED" for all four labels. Of the four
 * flows, MigrationFlow and SignUpFlow are enabled and LogInFlow and ReAuthFlow are not.
 */
package phoneauth

import se.q8.mobileapp.R
import ui.UiText

sealed class FlowConfig(
    val name: String,
    val isEnabled: Boolean,
    val titleText: UiText,
    val subtitleText: UiText,
    val primaryButtonText: UiText,
    val secondaryButtonText: UiText,
) {
    /**
     * Used by MigrationFlow and ReAuthFlow, which supply no texts of their own.
     */
    constructor(
        name: String,
        isEnabled: Boolean,
    ) : this(
        name = name,
        isEnabled = isEnabled,
        titleText = UiText.PlainText("UNSUPPORTED"),
        subtitleText = UiText.PlainText("UNSUPPORTED"),
        primaryButtonText = UiText.PlainText("UNSUPPORTED"),
        secondaryButtonText = UiText.PlainText("UNSUPPORTED"),
    )

    data object LogInFlow : FlowConfig(
        name = "LogInFlow",
        isEnabled = false,
        titleText = UiText.ResourceText(R.string.phoneAuth_login_title),
        subtitleText = UiText.ResourceText(R.string.phoneAuth_login_subtitle),
        primaryButtonText = UiText.ResourceText(R.string.phoneAuth_get_code),
        secondaryButtonText = UiText.ResourceText(R.string.phoneAuth_signup_title),
    ) {
        // Returns the same string as name.
        override fun toString(): String = "LogInFlow"
    }

    data object MigrationFlow : FlowConfig(
        name = "MigrationFlow",
        isEnabled = true,
    ) {
        override fun toString(): String = "MigrationFlow"
    }

    data object ReAuthFlow : FlowConfig(
        name = "ReAuthFlow",
        isEnabled = false,
    ) {
        override fun toString(): String = "ReAuthFlow"
    }

    data object SignUpFlow : FlowConfig(
        name = "SignUpFlow",
        isEnabled = true,
        titleText = UiText.ResourceText(R.string.phoneAuth_signup_title),
        subtitleText = UiText.ResourceText(R.string.phoneAuth_signup_subtitle),
        primaryButtonText = UiText.ResourceText(R.string.phoneAuth_signup_get_code),
        secondaryButtonText = UiText.ResourceText(R.string.phoneAuth_login_title),
    ) {
        override fun toString(): String = "SignUpFlow"
    }
}
