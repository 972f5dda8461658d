/*
 * Shows the marketing consent toggles. MarketingConsentScreen gets a MenuViewModel from Koin and
 * passes its UI state, update callback and back navigation to MarketingConsentContent. That
 * function wraps the content in a back-button screen and gives the state to showStateScaffold. For
 * loaded consents, ConsentsContentLambda builds the toggles, and each change goes back to
 * updateMarketingConsents. ConsentToggle draws one row: an icon, a text, a switch and an optional
 * divider below.
 */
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
import androidx.compose.material.Switch
import app.model3.MarketingConsents
import app.qrcode.BackButtonScreen
import app.qrcode.showStateDialog
import app.qrcode.showStateScaffold
import org.koin.androidx.compose.koinViewModel
import theme.LocalAppColors
import theme.LocalAppTypography
import app.ui.UiState
import ui.UiText

/**
 * labelId is drawn as the icon, and descriptionId supplies the text.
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

            // The weight of 1 lets the text fill the space between icon and switch, so the switch
            // stays at the row's end.
            Text(
                text = stringResource(descriptionId),
                style = LocalAppTypography.current.toggleLabel,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp, end = 8.dp)
                    .padding(vertical = 24.dp)
            )

            // The switch only shows the checked value it is given and reports taps through
            // onCheckChanged, so it flips only once the caller passes a new value.
            Switch(checked = checked, onCheckedChange = onCheckChanged, enabled = enabled)
        }

        // Lets the caller leave out the line under this row.
        if (showDivider) {
            Divider(color = LocalAppColors.current.divider)
        }
    }
}

@Composable
internal fun MarketingConsentScreen(
    modifier: Modifier,
) {
    val viewModel: MenuViewModel = koinViewModel()
    MarketingConsentContent(
        modifier = modifier,
        state = viewModel.uiState.value,
        onAction = viewModel::updateMarketingConsents,
        onClick = viewModel::navigateBack,
        // Toggles only accept input once the consents have been loaded
        enabled = viewModel.uiState.value is UiState.Success,
    )

    // UnitLambda is passed as a callback that does nothing.
    showStateDialog(viewModel.menuItems.value, emptyArray(), UnitLambda)
}

@Composable
internal fun MarketingConsentContent(
    state: UiState<MarketingConsents>,
    onAction: (updatedConsents: MarketingConsents) -> Unit,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    // Remembered here, outside showStateScaffold, so the same scroll state is kept while the
    // scaffold's content changes with the state.
    val scrollState = rememberScrollState()
    BackButtonScreen(
        title = UiText.ResourceText(R.string.AccountMarketingConsentTitle),
        onBack = onClick,
        modifier = modifier,
    ) {
        // Each toggle sends the whole set with only its own field changed.
        showStateScaffold(state) { consents ->
            ConsentsContentLambda(scrollState, enabled, onAction)(consents)
        }
    }
}
