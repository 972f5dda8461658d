package membership

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import navigation.hideNavigationBar
import app.navigation.ScreenRoute
import app.onboarding.ChoiceButtonsRow
import app.signup.SignUpViewModel
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import theme.LocalAppColors
import theme.LocalAppTypography

/** The membership graph: the sign-up screen and its two sheets. */
sealed class MembershipDestination(name: String, arguments: List<NamedNavArgument> = emptyList()) : ScreenRoute(name, arguments) {
    /** A full screen: the bottom navigation bar slides away while it shows. */
    data object Main : MembershipDestination("membership", listOf(hideNavigationBar))
    /** The sheets open over the intro, which hides the bar, so they keep it hidden. */
    data object AddPhoneNumber : MembershipDestination("membership-add-phone-number", listOf(hideNavigationBar))
    data object AboutMembership : MembershipDestination("membership-about", listOf(hideNavigationBar))
}

/** The routes of the membership graph, as MembershipDestination holds them. */
object MembershipRoutes {
    val Main = MembershipDestination.Main
    val AddPhoneNumber = MembershipDestination.AddPhoneNumber
    val AboutMembership = MembershipDestination.AboutMembership
}

object MembershipComposables {
    val main: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MembershipScreen(Modifier.fillMaxSize(), PaddingValues(0.dp))
    }
}

/** Membership sign-up: what membership gives, the terms, and the button that signs up. */
@Composable
fun MembershipScreen(modifier: Modifier, contentPadding: PaddingValues, viewModel: SignUpViewModel = koinViewModel()) {
    val termsUrl = stringResource(R.string.privacy_policy_url)
    ChoiceButtonsRow(
        R.string.onboarding_membership_title, R.string.onboarding_membership_subtitle, R.drawable.ic_shield,
        R.string.onboarding_membership_button, modifier.padding(contentPadding).padding(24.dp),
        onClick = viewModel::signUp,
        bottomContent = {
            Text(stringResource(R.string.menu_legal_jump_title), Modifier.clickable { viewModel.openUrl(termsUrl) },
                color = LocalAppColors.current.primary, style = LocalAppTypography.current.label)
        },
    )
}

/** The onboarding's phone-number sheet, as the membership graph shows it. */
typealias AddPhoneNumberSheetContent = app.onboarding.signup.BottomSheetContent

/** What membership is, in a sheet over the onboarding. */
class AboutMembershipSheetContent(private val padding: State<PaddingValues>) {
    @Composable
    operator fun invoke(sheet: ColumnScope, entry: NavBackStackEntry) {
        Text(stringResource(R.string.about_membership), Modifier.fillMaxWidth().padding(24.dp), style = LocalAppTypography.current.headline)
        Text(
            stringResource(R.string.about_membership_text),
            Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp + padding.value.calculateBottomPadding()),
            style = LocalAppTypography.current.body,
        )
    }
}
