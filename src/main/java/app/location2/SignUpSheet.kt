/*
 * Draws a bottom sheet that offers logging in or signing up, with a close button. SignUpSheet gets
 * a wash view model through Koin and passes its close, log-in and sign-up methods on as callbacks.
 * SignUpSheetContent holds no state of its own. It lays out a close button, a title taken from the
 * props, a full-width log-in button, and an "or" text with a sign-up link.
 */
package app.location2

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
import app.qrcode.BottomSheetShape
import app.qrcode.OmniCloseButton as CloseButton
import app.qrcode.OmniPrimaryButton
import design.TextWithLink
import org.koin.androidx.compose.koinViewModel
import theme.LocalAppColors
import theme.LocalAppTypography
import app.navigation.rememberViewModelStoreOwner
import wash.presentation.WashViewModel
import se.q8.mobileapp.R

/**
 * The default view model argument is evaluated only when the caller passes none. It is resolved
 * from Koin with a store owner built from navBackStackEntry.
 */
@Composable
fun SignUpSheet(
    props: SettingsScreenState,
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier,
    paddingValues: PaddingValues,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {

    SignUpSheetContent(
        props = props,
        onCloseClick = viewModel::closeBottomSheet,
        onLogInClick = viewModel::logIn,
        onSignUpClick = viewModel::signUp,
        modifier = modifier,
        paddingValues = paddingValues
    )
}

/**
 * Takes plain callbacks instead of a view model, so it can be drawn without Koin or navigation.
 * paddingValues defaults to zero padding.
 */
@Composable
fun SignUpSheetContent(
    props: SettingsScreenState,
    onCloseClick: () -> Unit,
    onLogInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {

    Surface(
        modifier = modifier,
        shape = BottomSheetShape
    ) {

        // Only the bottom of paddingValues is used, so the content clears a bottom inset. The
        // sides stay at a fixed 32 dp and the top at 16 dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {

            // The 16 dp offset moves the button halfway into the 32 dp end padding. It draws no
            // background and is tinted with the primary colour.
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .offset(x = 16.dp),
                showBackground = false,
                tint = LocalAppColors.current.primary
            )

            // The caller picks the heading through props.titleRes. The 64 dp below it separates
            // the title from the log-in button.
            Text(
                text = stringResource(props.titleRes),
                modifier = Modifier
                    .padding(bottom = 64.dp),
                style = LocalAppTypography.current.title
            )

            OmniPrimaryButton(
                onClick = onLogInClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                content = PrimaryButtonContent.primaryButtonContent
            )

            // Only the link part calls onSignUpClick. Its 80 dp bottom padding adds to the inset
            // padding that the Column takes from paddingValues.
            TextWithLink(
                text = stringResource(R.string.sign_up_separator_text_or),
                linkText = stringResource(R.string.sign_up_secondary_button_text),
                onLinkClick = onSignUpClick,
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 80.dp)
                    .align(Alignment.CenterHorizontally),
                underlineLink = true,
                textStyle = LocalAppTypography.current.body,
                textColor = LocalAppColors.current.secondary,
                linkStyle = LocalAppTypography.current.link,
                linkColor = LocalAppColors.current.primary
            )
        }
    }
}
