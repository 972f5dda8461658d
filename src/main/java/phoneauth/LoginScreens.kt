/*
 * Gathers the phone-auth navigation pieces: route handles taken from PhoneSheetRoute, a
 * ScreenRoute for the sign-up/log-in sheet with the navigation bar hidden, and composable lambdas
 * that a navigation graph can register as destinations. Each screen lambda ignores its back-stack
 * entry and fills the available space. PhoneLogInSignUpScreen, which the bottom-sheet lambda
 * shows, stacks two 56 dp buttons that pass the user's choice to MigrationViewModel, obtained from
 * Koin by default.
 */
package phoneauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import account.bankid.MigrationViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import app.navigation.ScreenRoute
import navigation.hideNavigationBar
import app.qrcode.OmniOutlineButton
import app.qrcode.OmniPrimaryButton
import org.koin.androidx.compose.koinViewModel

object LoginScreens {
    /** The code screen of a log-in or sign-up, the re-authentication code, the email form. */
    internal val Verification = PhoneSheetRoute.PhoneVerificationCodeSheet.route
    internal val Confirmation = PhoneSheetRoute.PhoneReAuthVerificationCodeSheet.route
    internal val Completion = PhoneSheetRoute.PhoneSignUpEmailFormSheet.route

    /** The sheet that offers a sign-up or a log-in with a phone number. */
    internal val InfoSheet = object : ScreenRoute("phone-log-in-sign-up", listOf(hideNavigationBar)) {}

    /**
     * Typed as an AnimatedContentScope extension taking a NavBackStackEntry, the shape that
     * navigation-compose destinations expect. The entry is never read.
     */
    val logInScreenRoute: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) =
        {
            PhoneCodeVerificationScreen(Modifier.fillMaxSize())
        }

    val migrationScreenRoute: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) =
        {
            PhoneVerificationScreen(Modifier.fillMaxSize())
        }

    /**
     * The ColumnScope receiver suits a bottom-sheet content slot, and the sheet content starts 48
     * dp below its top.
     */
    val bottomSheetRoute: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        {
            PhoneLogInSignUpScreen(Modifier.fillMaxSize().padding(top = 48.dp))
        }

    val reAuthScreenRoute: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) =
        {
            PhoneSignUpEmailFormScreen(Modifier.fillMaxSize())
        }
}

/** Sign up or log in with a phone number. */
@Composable
internal fun PhoneLogInSignUpScreen(modifier: Modifier, viewModel: MigrationViewModel = koinViewModel()) {
    Column(modifier.padding(horizontal = 24.dp)) {
        // The method references bind to whichever ViewModel is passed in, so a caller can supply
        // its own instead of the Koin default.
        OmniPrimaryButton(
            onClick = viewModel::switchToSignUp,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            content = SignUpComposables.signUpStyle,
        )
        OmniOutlineButton(
            onClick = viewModel::switchToLogIn,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).height(56.dp),
            content = SignUpComposables.signUpOutlineStyle,
        )
    }
}
