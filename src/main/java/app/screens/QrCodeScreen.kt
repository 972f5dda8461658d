/*
 * Shows the current user's QR code sheet. QrCodeScreen reads the user from an AccountViewModel
 * that Koin supplies and hands plain strings and a close callback to QrCodeContent. QrCodeContent
 * lays out a title, the name, the code, instructions and a button. Because QrCodeContent takes
 * only values and a callback, it can be composed without any view model.
 */
package app.screens

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import app.qrcode.OmniPrimaryButton
import app.qrcode.QrCodeView
import app.qrcode.loadingModifier
import app.qrcode.BottomSheetShape
import theme.AppColors
import theme.AppTypographyKey
import app.ui2.BrightnessControl
import account.bankid.AccountViewModel
import se.q8.mobileapp.R

@Composable
fun QrCodeScreen(
    modifier: Modifier,
    windowInsets: PaddingValues,
    viewModel: AccountViewModel = koinViewModel()
) {
    // Reading the state through by makes this composable recompose when the user changes; while
    // the user is null, the name and code fall back to empty strings.
    val currentUser: CurrentUser? by viewModel.currentUser
    val firstName = currentUser?.firstName ?: ""
    val lastName = currentUser?.lastName ?: ""
    val qrCode = currentUser?.qrCode ?: ""
    // The button's click is routed to the view model's goBack.
    QrCodeContent(
        firstName = firstName,
        lastName = lastName,
        qrCode = qrCode,
        onCloseClick = viewModel::goBack,
        modifier = modifier,
        windowInsets = windowInsets,
    )
}

@Composable
fun QrCodeContent(
    firstName: String,
    lastName: String,
    qrCode: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    windowInsets: PaddingValues = PaddingValues(0.dp)
) {
    BrightnessControl()
    Surface(
        modifier = modifier.loadingModifier(),
        shape = BottomSheetShape,
    ) {
        // Bottom padding adds the window's bottom inset to 40dp, so a 24dp inset leaves the
        // content ending 64dp above the sheet's edge.
        Column (
            Modifier.fillMaxWidth().padding(
                start = 32.dp,
                top = 80.dp,
                end = 32.dp,
                bottom = windowInsets.calculateBottomPadding() + 40.dp,
            )
        ) {
            Text(
                stringResource(R.string.str_qr_code_instructions_title),
                style = AppTypographyKey.current.label,
            )
            // First and last name sit on separate lines; if both are empty, the text is only a
            // line break.
            Text(
                "$firstName\n$lastName",
                style = AppTypographyKey.current.headline,
            )
            // weight(1f) gives the QR view whatever height the other children leave, while
            // heightIn keeps it at or below 332dp inside its 16dp padding.
            QrCodeView(
                qrCode,
                Modifier.padding(16.dp).fillMaxWidth().heightIn(max = 332.dp).weight(1f)
            )
            Text(
                stringResource(R.string.str_qr_code_instructions_body),
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).wrapContentHeight(),
                color = AppColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypographyKey.current.label,
            )
            // requiredHeight keeps the button at 56dp even when the column offers less room, where
            // height would yield to the constraints.
            OmniPrimaryButton(
                onClick = onCloseClick,
                modifier = Modifier.fillMaxWidth().requiredHeight(56.dp),
                content = PrimaryButtonSingletons.primaryButtonLambda,
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
