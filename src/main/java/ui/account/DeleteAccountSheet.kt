/*
 * Shows the account-deletion bottom sheet and wires it to an AccountStateHolder obtained from
 * Koin. DeleteAccountSheet routes back presses, the close and cancel buttons, the delete button
 * and link taps to the view model, then renders a state dialog from its uiState.
 * BottomSheetContent lays out the sheet from plain callbacks, and LegalLinks renders a bulleted
 * list of styled link strings from resources, passing tapped URLs up.
 */
package ui.account

import account.bankid.AccountStateHolder
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import app.qrcode.HtmlText
import app.qrcode.loadingModifier
import app.qrcode.showStateDialog
import app.qrcode.OmniPrimaryButton
import app.qrcode.OmniOutlineButton
import app.ui2.annotatedStringResource
import app.ui2.spannedToAnnotated
import androidx.compose.ui.graphics.Color
import se.q8.mobileapp.R
import theme.AppColors
import theme.AppTypographyKey
import app.qrcode.OmniCloseButton
import app.qrcode.BottomSheetShape

@Composable
fun DeleteAccountSheet(contentPadding: PaddingValues) {
    val viewModel = koinViewModel<AccountStateHolder>()
    // The system back gesture closes the sheet the same way the close button does.
    BackHandler { viewModel.closeBottomSheet() }
    BottomSheetContent(viewModel::closeBottomSheet, viewModel::deleteAccount, viewModel::openExternalUrl, contentPadding)
    // Reading the state through delegation makes this composable recompose whenever the view model
    // publishes a new uiState, so the dialog below follows it.
    val uiState by viewModel.uiState
    // Dismissing the dialog triggers no action here.
    showStateDialog(uiState, emptyArray(), onDismissRequest = { }, null)
}

@Composable
fun BottomSheetContent(
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onUrlClick: (String) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    Surface(modifier = Modifier.loadingModifier(), shape = BottomSheetShape) {
        val columnModifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = contentPadding.calculateBottomPadding() + 40.dp)
        Column(columnModifier) {
            val colors = AppColors.current
            val typography = AppTypographyKey.current
            OmniCloseButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.End).offset(x = 16.dp),
                showBackground = false,
                tint = colors.iconTint
            )
            val title = stringResource(R.string.delete_account_sheet_title)
            Text(title, modifier = Modifier.padding(bottom = 32.dp), style = typography.title)
            LegalLinks(onUrlClick)
            val message = annotatedStringResource(R.string.account_delete_description)
            Text(message, modifier = Modifier.padding(top = 16.dp, bottom = 56.dp), color = colors.textSecondary, style = typography.body)
            // Cancel uses the same callback as the close button; only the outlined button below
            // deletes.
            OmniPrimaryButton(onClick = onCloseClick, modifier = Modifier.fillMaxWidth().height(56.dp)) { Text(stringResource(R.string.cancel)) }
            Spacer(Modifier.height(16.dp))
            OmniOutlineButton(onClick = onDeleteClick, modifier = Modifier.fillMaxWidth().height(56.dp), contentColor = colors.destructive) { Text(stringResource(R.string.lbl_delete)) }
        }
    }
}

@Composable
fun LegalLinks(onUrlClick: (String) -> Unit) {
    // getTextArray keeps each entry's span styling and links, which the conversion below turns
    // into an annotated string.
    val spannedLinks = LocalContext.current.resources.getTextArray(R.array.account_delete_links)
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        spannedLinks.forEach {
            Row {
                Text(" • ", color = AppColors.current.textSecondary, style = AppTypographyKey.current.body)
                HtmlText(
                    spannedToAnnotated(it, Color.Unspecified, Color.Unspecified),
                    color = AppColors.current.textSecondary,
                    style = AppTypographyKey.current.body,
                    onUrlClick = onUrlClick
                )
            }
        }
    }
}
