/*
 * Renders the account consent list as a scrollable column inside a back-button screen: one
 * tappable row per consent item, then a last row that opens the privacy policy. ConsentScreen gets
 * an AccountViewModel from Koin, reads its items and hands its callbacks to ConsentList.
 * ConsentList holds no state of its own apart from its scroll position and takes everything as
 * parameters. ConsentButton draws each row as text with a trailing chevron, and the whole row
 * width is the click target.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.qrcode.BottomSpacer
import app.qrcode.ColumnInset
import app.qrcode.BackButtonScreen
import consent.ConsentItem
import org.koin.androidx.compose.koinViewModel
import text.format
import theme.LocalAppColors
import theme.LocalAppTypography
import ui.UiText

@Composable
internal fun ConsentButton(
    label: UiText.ResourceText,
    onClick: () -> Unit,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight of 1 gives the text all the width the chevron leaves over, so the chevron
        // stays at the row's end however long the label is.
        Text(
            text = label.format(),
            style = LocalAppTypography.current.listItem,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
                .padding(vertical = 24.dp),
        )

        // Decorative, so it has no content description; the row's text carries the meaning.
        Icon(
            painterResource(R.drawable.ic_chevron),
            contentDescription = null,
            tint = LocalAppColors.current.chevron,
        )
    }
}

@Composable
internal fun ConsentScreen(
    modifier: Modifier,
    viewModel: AccountViewModel = koinViewModel(),
) {
    // Captured during composition because openPrivacyPolicy needs a Context and the click lambda
    // runs later, outside composition.
    val context = LocalContext.current
    ConsentList(
        modifier = modifier,
        items = viewModel.items.value,
        navigateBack = viewModel::navigateBack,
        onClick = { item -> viewModel.onItemClick(item) },
        onItemClick = { viewModel.openPrivacyPolicy(context) },
    )
}

@Composable
internal fun ConsentList(
    items: List<ConsentItem>,
    navigateBack: () -> Unit,
    onClick: (item: ConsentItem) -> Unit,
    onItemClick: () -> Unit,
    modifier: Modifier,
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    BackButtonScreen(
        modifier = modifier,
        title = UiText.ResourceText(R.string.AccountConsentsTitle),
        onBack = navigateBack,
    ) {
        Column(Modifier.verticalScroll(scrollState)) {
            ColumnInset()

            // Each item's label must be a UiText.ResourceText, or the cast throws.
            items.forEach { item ->
                ConsentButton(
                    label = item.label as UiText.ResourceText,
                    onClick = { onClick(item) },
                )

                // Drawn after every item, including the last, so the privacy policy row below is
                // also set apart.
                Divider(color = LocalAppColors.current.divider, thickness = 1.dp)
            }

            ConsentButton(
                label = UiText.ResourceText(R.string.AccountViewPrivacyPolicyTitle),
                onClick = onItemClick,
            )

            BottomSpacer()
        }
    }
}
