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
import app.components.Spacer24
import app.qrcode.ColumnInset
import app.model3.MarketingConsents
import theme.LocalAppTypography

/**
 * Holds the scroll state, enabled flag and change callback so the content can be invoked with just
 * the current consents. The one enabled flag applies to every toggle.
 */
class ConsentsContentLambda(
    private val scrollState: ScrollState,
    private val enabled: Boolean,
    private val onChange: (MarketingConsents) -> Unit,
) {
    @Composable
    operator fun invoke(consents: MarketingConsents) {
        val modifier = Modifier.verticalScroll(scrollState)
        Column(
            modifier = modifier,
        ) {
            Spacer24()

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

            // Each toggle reports a full copy of consents with one field changed. Example: turning
            // on email sends consents.copy(email = true), with the other four fields kept as
            // passed in.
            ConsentToggle(
                icon = R.drawable.ic_email,
                title = R.string.consent_email,
                current = consents.email,
                enabled = enabled,
                onChange = { onChange(consents.copy(email = it)) },
                showDivider = true,
            )

            ConsentToggle(
                icon = R.drawable.ic_communique_round,
                title = R.string.consent_sms,
                current = consents.sms,
                enabled = enabled,
                onChange = { onChange(consents.copy(sms = it)) },
                showDivider = true,
            )

            ConsentToggle(
                icon = R.drawable.ic_communique_large,
                title = R.string.consent_push,
                current = consents.push,
                enabled = enabled,
                onChange = { onChange(consents.copy(push = it)) },
                showDivider = true,
            )

            ConsentToggle(
                icon = R.drawable.ic_firework,
                title = R.string.consent_social_media,
                current = consents.socialMedia,
                enabled = enabled,
                onChange = { onChange(consents.copy(socialMedia = it)) },
                showDivider = true,
            )

            // The last toggle sets showDivider = false, so no line is drawn under the final row.
            ConsentToggle(
                icon = R.drawable.ic_briefcase,
                title = R.string.consent_partners,
                current = consents.partners,
                enabled = enabled,
                onChange = { onChange(consents.copy(partners = it)) },
                showDivider = false,
            )

            ColumnInset()
        }
    }
}
