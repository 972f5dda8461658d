/*
 * Renders the marketing-consent editor as a callable object: it is built with a scroll state, an
 * enabled flag and a change callback, then invoked as a composable with the current
 * MarketingConsents. Each toggle copies the consents with one field replaced and sends the whole
 * new value to onChange. The object keeps no consent state of its own, so a toggle only moves
 * after the caller passes the updated consents back in on the next invocation.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import app.qrcode.ColumnInset
import app.model3.MarketingConsents
import theme.LocalAppTypography

/**
 * The settings are constructor vals, so changing enabled or the callback requires building a new
 * instance.
 */
class ConsentsContentLambda(
    private val scrollState: ScrollState,
    private val enabled: Boolean,
    private val onChange: (MarketingConsents) -> Unit,
) {
    @Composable
    operator fun invoke(consents: MarketingConsents) {
        // The caller supplies the scroll state, so it can keep or read the position across
        // invocations.
        val modifier = Modifier.verticalScroll(scrollState)
        Column(
            modifier = modifier,
        ) {
            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(R.string.account_info_consent),
                style = LocalAppTypography.current.heading,
            )

            Text(
                text = stringResource(R.string.consent_details),
                style = LocalAppTypography.current.body,
                modifier = Modifier
                    .padding(top = 24.dp)
            )

            // copy keeps the other four fields: with email=false and sms=true, switching email on
            // sends email=true, sms=true to onChange.
            ConsentToggle(
                labelId = R.drawable.ic_email,
                descriptionId = R.string.consent_email,
                checked = consents.email,
                enabled = enabled,
                onCheckChanged = { onChange(consents.copy(email = it)) },
                showDivider = true,
            )

            ConsentToggle(
                labelId = R.drawable.ic_communique_round,
                descriptionId = R.string.consent_sms,
                checked = consents.sms,
                enabled = enabled,
                onCheckChanged = { onChange(consents.copy(sms = it)) },
                showDivider = true,
            )

            ConsentToggle(
                labelId = R.drawable.ic_communique_large,
                descriptionId = R.string.consent_push,
                checked = consents.push,
                enabled = enabled,
                onCheckChanged = { onChange(consents.copy(push = it)) },
                showDivider = true,
            )

            ConsentToggle(
                labelId = R.drawable.ic_firework,
                descriptionId = R.string.consent_social_media,
                checked = consents.socialMedia,
                enabled = enabled,
                onCheckChanged = { onChange(consents.copy(socialMedia = it)) },
                showDivider = true,
            )

            // The last toggle passes showDivider = false, so no divider follows it.
            ConsentToggle(
                labelId = R.drawable.ic_briefcase,
                descriptionId = R.string.consent_partners,
                checked = consents.partners,
                enabled = enabled,
                onCheckChanged = { onChange(consents.copy(partners = it)) },
                showDivider = false,
            )

            ColumnInset()
        }
    }
}
