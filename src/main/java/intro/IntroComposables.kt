package intro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import app.onboarding.signup.SignUpRoute
import navigation.hideNavigationBar
import navigation.NavRoute
import org.koin.androidx.compose.koinViewModel

/** The intro graph's only destination: the onboarding steps after sign-up. */
object IntroRoute : NavRoute() {
    override val route: String = "intro"
    /** The onboarding fills the screen: the bottom navigation bar slides away while it shows. */
    val arguments: List<NamedNavArgument> = listOf(hideNavigationBar)
}

/** The pattern declares no arguments, so this link passes no values into the destination. */
val IntroDeepLinkConfig: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "exampleapp://intro"
}

object IntroComposables {
    val screen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SignUpRoute(Modifier.fillMaxSize(), it, koinViewModel(viewModelStoreOwner = it))
    }
}
