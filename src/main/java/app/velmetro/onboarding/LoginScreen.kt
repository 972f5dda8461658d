/*
 * Shows the Velmetro login prompt as a bottom sheet with a close button, a title, a log-in button,
 * and a sign-up button with a subtitle. LoginScreen fetches the view model and hands its
 * closeBottomSheet, logIn and signUp methods to LoginContent. LoginContent only draws the layout
 * and calls the lambdas it is given.
 */
package app.velmetro.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.viewmodel.VelmetroViewModel
import navigation.viewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography
import app.qrcode.OmniPrimaryButton
import app.qrcode.OmniCloseButton
import app.qrcode.BottomSheetShape
import app.qrcode.ContentButton

/**
 * The view model is the fuel graph's, so the screens and sheets of the graph share one
 * VelmetroViewModel instance.
 */
@Composable
public fun LoginScreen(
    modifier: Modifier,
    innerPadding: PaddingValues,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = viewModelStoreOwner(navBackStackEntry))
) {
    // Passing method references keeps LoginContent free of the view model, so it can be rendered
    // with plain lambdas.
    LoginContent(
        modifier,
        innerPadding,
        viewModel::closeBottomSheet,
        viewModel::logIn,
        viewModel::signUp
    )
}

@Composable
public fun LoginContent(
    modifier: Modifier,
    innerPadding: PaddingValues = PaddingValues(),
    onCloseClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = BottomSheetShape
    ) {
        // The sides use 32dp and the top 16dp, but the bottom comes only from innerPadding, so a
        // caller's bottom inset keeps the buttons clear of it. With the default PaddingValues()
        // the bottom padding is 0.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = innerPadding.calculateBottomPadding()
                )
        ) {
            // Aligned to the end and shifted 16dp right into the 32dp end padding, so the icon
            // sits 16dp from the sheet's edge. It has no background and is tinted with the
            // secondary text color.
            OmniCloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.textSecondary
            )
            // The 64dp bottom padding is the gap between the title and the log-in button.
            Text(
                text = stringResource(R.string.velmetro_onboarding_title),
                modifier = Modifier
                    .padding(bottom = 64.dp),
                style = LocalAppTypography.current.title
            )
            // Full width and 56dp tall, the same size as the button in ChoiceButtonsRow.
            OmniPrimaryButton(
                onClick = onLogInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                Text(stringResource(R.string.dialog_log_in_button))
            }
            // The 32dp top padding separates it from the log-in button, and the 80dp below leaves
            // space at the foot of the sheet. align centers the button in the column.
            ContentButton(
                onClick = onSignUpClick,
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 80.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                // Stacks the sign-up label over its subtitle, both centered, with primary and
                // secondary text colors.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        stringResource(R.string.profile_account_screen_sign_up_label),
                        style = LocalAppTypography.current.cardTitle,
                        color = LocalAppColors.current.textPrimary
                    )
                    Text(
                        stringResource(R.string.velmetro_onboarding_sign_up_subtitle),
                        style = LocalAppTypography.current.cardSubtitle,
                        color = LocalAppColors.current.textSecondary
                    )
                }
            }
        }
    }
}
