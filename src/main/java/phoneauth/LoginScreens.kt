package phoneauth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

/**
 * Route bodies for the phone auth graph; each screen fills the available size and gets null for
 * its remaining arguments.
 */
object LoginScreens {
    val logInScreenRoute: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) =
        {
            PhoneCodeVerificationScreen(Modifier.fillMaxSize(), null)
        }

    val migrationScreenRoute: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) =
        {
            PhoneVerificationScreen(Modifier.fillMaxSize(), null)
        }

    /**
     * This sheet route is a ColumnScope lambda, unlike the others, and adds 48dp of top padding.
     */
    val bottomSheetRoute: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        {
            PhoneLogInSignUpScreen(Modifier.fillMaxSize().padding(top = 48.dp), null, null)
        }

    val reAuthScreenRoute: @Composable ((AnimatedContentScope.(NavBackStackEntry) -> Unit)) =
        {
            PhoneSignUpEmailFormScreen(Modifier.fillMaxSize(), null)
        }
}
