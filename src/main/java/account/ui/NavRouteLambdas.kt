/*
 * Holds four composable navigation destinations that ignore their back stack entry and fill the
 * available size with one account screen each: the account route, the account screen, marketing
 * consent, or consent. Each is a fixed property of a single object, so every reference gets the
 * same lambda instance.
 */
package account.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal object NavRouteLambdas {

    public val firstRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountRoute(
            modifier = Modifier.fillMaxSize()
        )
    }

    public val secondRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountScreen(
            modifier = Modifier.fillMaxSize()
        )
    }

    public val thirdRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MarketingConsentScreen(
            modifier = Modifier.fillMaxSize()
        )
    }

    public val fourthRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ConsentScreen(
            modifier = Modifier.fillMaxSize()
        )
    }
}
