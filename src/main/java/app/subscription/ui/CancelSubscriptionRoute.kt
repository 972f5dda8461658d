/*
 * Shows a bottom sheet that asks the user to confirm cancelling a wash subscription.
 * CancelSubscriptionRoute reads the license plate, expiry date and transaction id from the
 * navigation back-stack entry. It passes the first two to CancelSubscriptionSheet for display and
 * binds the sheet's buttons to WashSummaryViewModel. It then shows a state dialog built from the
 * view model's uiState. CancelSubscriptionSheet holds no state of its own; it only renders text
 * and forwards clicks.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.qrcode.OmniCloseButton as CloseIconButton
import app.qrcode.OmniOutlineButton
import app.qrcode.OmniPrimaryButton
import app.qrcode.BottomSheetShape as SheetShape
import app.qrcode.showStateDialog as StateDialog
import org.koin.androidx.compose.koinViewModel
import theme.AppColors
import theme.AppTypographyKey as AppThemeKey
import se.q8.mobileapp.R
import wash.presentation.WashNavArguments
import wash.presentation.WashSummaryViewModel

@Composable
internal fun CancelSubscriptionRoute(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier,
    contentPadding: PaddingValues,
    viewModel: WashSummaryViewModel = koinViewModel(),
) {
    // remember keeps the Bundle read in the first composition, so recompositions reuse it instead
    // of reading the entry again.
    val arguments = remember { navBackStackEntry.arguments }
    // A missing argument becomes an empty string through orEmpty, so the sheet still renders; a
    // missing transaction id reaches cancelSubscription as an empty string.
    val licensePlate = remember { arguments?.getString(WashNavArguments.licensePlateArg.name).orEmpty() }
    val expiryDate = remember { arguments?.getString(WashNavArguments.expiryDateArg.name).orEmpty() }
    val transactionId = remember { arguments?.getString(WashNavArguments.transactionIdArg.name).orEmpty() }

    CancelSubscriptionSheet(
        licensePlate = licensePlate,
        expiryDate = expiryDate,
        onCloseClick = viewModel::closeBottomSheet,
        onCancelSubscriptionClick = { viewModel.cancelSubscription(transactionId) },
        modifier = modifier,
        contentPadding = contentPadding,
    )

    // Passes the current uiState value; the empty onDismissRequest and null onRetry mean this
    // route adds no dismiss handling and no retry action.
    StateDialog(
        state = viewModel.uiState.value,
        onDismissRequest = {},
        onRetry = null,
    )
}

/**
 * Both text inputs are plain Strings, so naming the arguments keeps expiryDate and licensePlate
 * from being swapped.
 */
@Composable
internal fun CancelSubscriptionSheet(
    expiryDate: String,
    licensePlate: String,
    onCloseClick: () -> Unit,
    onCancelSubscriptionClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    Surface(
        modifier = modifier,
        shape = SheetShape,
    ) {
        // The close button's 16.dp offset below moves it halfway into the 32.dp end padding,
        // leaving it 16.dp from the sheet edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    top = 16.dp,
                    bottom = contentPadding.calculateBottomPadding(),
                ),
        ) {
            // Close icon at the end of the row, shifted into the horizontal padding
            CloseIconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = AppColors.colorsKey.current.accent,
            )
            Text(
                text = stringResource(R.string.cancel_subscription_title),
                style = AppThemeKey.current.heading,
            )
            // licensePlate and expiryDate are passed as format arguments in this order, so it must
            // match the placeholders in cancel_subscription_message.
            Text(
                text = stringResource(
                    id = R.string.cancel_subscription_message,
                    licensePlate,
                    expiryDate,
                ),
                style = AppThemeKey.current.body,
                modifier = Modifier.padding(top = 24.dp),
            )
            Spacer(modifier = Modifier.height(48.dp))
            // This filled button only closes the sheet through onCloseClick, like the close icon;
            // cancellation is on the outline button below.
            OmniPrimaryButton(
                onClick = onCloseClick,
                content = { Text(text = stringResource(R.string.cancel_subscription_cancel_button)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            OmniOutlineButton(
                onClick = onCancelSubscriptionClick,
                content = {
                    Text(
                        text = stringResource(R.string.cancel_subscription_button),
                        color = AppColors.colorsKey.current.accent,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                borderColor = AppColors.colorsKey.current.outline,
            )
            // The bottom inset is applied twice, once in the Column padding and again here plus
            // 40.dp; with a 24.dp inset the last button ends 88.dp above the sheet edge.
            Spacer(modifier = Modifier.height(contentPadding.calculateBottomPadding() + 40.dp))
        }
    }
}
