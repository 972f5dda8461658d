package account.ui

import se.q8.mobileapp.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.DialogContent
import components.ToggleSwitch
import components.UiStateScreen
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import se.q8.mobileapp.features.account.domain.model.MarketingConsents
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.UiState
import ui.UiText

/**
 * labelId is a drawable shown as the leading icon, and descriptionId is the visible text. enabled
 * only gates the switch, because the row itself takes no clicks.
 */
@Composable
internal fun ConsentToggle(
    @DrawableRes labelId: Int,
    @StringRes descriptionId: Int,
    checked: Boolean,
    enabled: Boolean,
    onCheckChanged: (value: Boolean) -> Unit,
    showDivider: Boolean,
) {
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(labelId),
                contentDescription = null,
                tint = LocalAppColors.current.icon,
            )

            Text(
                text = stringResource(descriptionId),
                style = LocalAppTypography.current.toggleLabel,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp, end = 8.dp)
                    .padding(vertical = 24.dp)
            )

            ToggleSwitch(checked = checked, onCheckedChange = onCheckChanged, enabled = enabled)
        }

        // Pass false for the last toggle so that no divider trails the list.
        if (showDivider) {
            Divider(color = LocalAppColors.current.divider)
        }
    }
}

@Composable
internal fun MarketingConsentScreen(
    modifier: Modifier,
) {
    val viewModel: VoucherViewModel = koinViewModel()
    MarketingConsentContent(
        modifier = modifier,
        state = viewModel.uiState.value,
        onAction = viewModel::updateMarketingConsents,
        onClick = viewModel::navigateBack,
        // Toggles only accept input once the user has been loaded
        enabled = viewModel.uiState.value is UiState.Success,
    )

    // UnitLambda is passed as the callback, so invoking it does nothing.
    viewModel.state.value.DialogContent(emptyArray(), UnitLambda)
}

@Composable
internal fun MarketingConsentContent(
    state: UiState<CurrentUser?>,
    onAction: (updatedConsents: MarketingConsents) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    val scrollState = rememberScrollState()
    UiStateScreen(
        state = state,
        onBack = onClick,
        title = UiText.ResourceText(R.string.AccountMarketingConsentTitle),
        modifier = modifier,
    ) {
        val user = state.data

        Column(Modifier.verticalScroll(scrollState)) {
            // With no user or no consents, the column stays empty. A missing subscription value
            // becomes null, and null is shown as unchecked.
            user?.consents?.let { consents ->
                val currentConsents = MarketingConsents(
                    email = consents.marketingSubscriptions?.email?.value,
                    sms = consents.marketingSubscriptions?.sms?.value,
                    phone = consents.marketingSubscriptions?.phone?.value,
                    app = consents.marketingSubscriptions?.app?.value,
                )

                // Each toggle sends the whole set with only its own field changed. The other
                // fields keep their current values, nulls included. For example, turning SMS on
                // with email=true and phone=null sends email=true, sms=true, phone=null.
                ConsentToggle(
                    labelId = R.drawable.ic_email,
                    descriptionId = R.string.AccountMarketingConsentEmail,
                    checked = currentConsents.email == true,
                    enabled = enabled,
                    onCheckChanged = { onAction(currentConsents.copy(email = it)) },
                    showDivider = true,
                )
                ConsentToggle(
                    labelId = R.drawable.ic_sms,
                    descriptionId = R.string.AccountMarketingConsentSms,
                    checked = currentConsents.sms == true,
                    enabled = enabled,
                    onCheckChanged = { onAction(currentConsents.copy(sms = it)) },
                    showDivider = true,
                )
                ConsentToggle(
                    labelId = R.drawable.ic_phone,
                    descriptionId = R.string.AccountMarketingConsentPhone,
                    checked = currentConsents.phone == true,
                    enabled = enabled,
                    onCheckChanged = { onAction(currentConsents.copy(phone = it)) },
                    showDivider = true,
                )
                ConsentToggle(
                    labelId = R.drawable.ic_app,
                    descriptionId = R.string.AccountMarketingConsentApp,
                    checked = currentConsents.app == true,
                    enabled = enabled,
                    onCheckChanged = { onAction(currentConsents.copy(app = it)) },
                    showDivider = false,
                )
            }
        }
    }
}
