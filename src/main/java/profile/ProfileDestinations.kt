/*
 * Declares the profile graph's routes and the content for each. The four screens map to shared
 * route lambdas, and each of the three update sheets wraps a sheet content builder around the
 * padding state it is given. Only the sheet destinations declare hideNavigationBar, so the bottom
 * bar slides away while any of them shows. Each sheet class is invoked with the sheet's column
 * scope and back stack entry and passes both straight through.
 */
package profile

import account.ui.BottomSheetContentLambda
import account.ui.LabelledSheetContent
import account.ui.NavRouteLambdas
import account.ui.PlainSheetContent
import account.ui.SettingsDeepLinkBuilder
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import app.navigation.ScreenRoute
import navigation.hideNavigationBar

/** The profile graph: the settings menu, its screens and the sheets that edit the user's data. */
sealed class ProfileDestination(name: String, arguments: List<NamedNavArgument> = emptyList()) : ScreenRoute(name, arguments) {
    data object Main : ProfileDestination("profile")
    data object PersonalInfo : ProfileDestination("profile-personal-info")
    data object MarketingConsent : ProfileDestination("profile-marketing-consent")
    data object LegalStuff : ProfileDestination("profile-legal")
    data object NameUpdateBottomSheet : ProfileDestination("profile-name-update", listOf(hideNavigationBar))
    data object EmailUpdateBottomSheet : ProfileDestination("profile-email-update", listOf(hideNavigationBar))
    data object PhoneNumberUpdateBottomSheet : ProfileDestination("profile-phone-number-update", listOf(hideNavigationBar))
}

/**
 * Main, PersonalInfo, MarketingConsent and LegalStuff take the first to fourth shared route
 * lambda, so reordering these lines changes which screen each destination shows.
 */
object ProfileComposables {
    val main = NavRouteLambdas.firstRouteLambda
    val personalInfo = NavRouteLambdas.secondRouteLambda
    val marketingConsent = NavRouteLambdas.thirdRouteLambda
    val legalStuff = NavRouteLambdas.fourthRouteLambda
}

val ProfileDeepLinkConfig: (NavDeepLinkDslBuilder) -> Unit = SettingsDeepLinkBuilder.instance

class NameUpdateSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(sheet: ColumnScope, entry: NavBackStackEntry) = PlainSheetContent(padding)(sheet, entry)
}

class EmailUpdateSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(sheet: ColumnScope, entry: NavBackStackEntry) = LabelledSheetContent(padding)(sheet, entry)
}

/**
 * Unlike the other two sheets, this one goes through the builder's content member rather than
 * invoking the builder itself.
 */
class PhoneNumberUpdateSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(sheet: ColumnScope, entry: NavBackStackEntry) =
        BottomSheetContentLambda(padding).content(sheet, entry)
}
