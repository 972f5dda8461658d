/*
 * Draws the account tab with Compose. AccountScreen gets its three view models from Koin, reads
 * the current user and the ACCOUNT_SECTION toggle, and hands those values and bound view-model
 * methods to AccountContent. AccountContent draws a scrolling column that starts with a header
 * holding a settings button. With no user it offers log-in and sign-up rows. With a user it shows
 * the name, then rows that each call one view-model method when tapped.
 */
package account.bankid

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.ChevronIcon
import app.ui.UiState
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import dashboard.DashboardViewModel
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import theme.LocalAppColors
import theme.LocalAppTypography
import toggle.Toggle

/**
 * The view models default to Koin lookups through koinViewModel, so callers pass only the modifier
 * and padding but may supply their own instances.
 */
@Composable
internal fun AccountScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    viewModel: AccountViewModel = koinViewModel(),
    dashboardViewModel: DashboardViewModel = koinViewModel(),
    featuresViewModel: AccountFeaturesViewModel = koinViewModel(),
) {
    // Null means no user is signed in, and AccountContent then shows only the log-in and sign-up
    // rows.
    val currentUser = viewModel.currentUser.value
    // Membership is read during composition so the screen follows its changes.
    featuresViewModel.currentUser.value?.isOkMember
    // The toggle result becomes showToggledSection, while every other show flag is fixed to false
    // in the call below.
    val isToggleEnabled = featuresViewModel.featureToggles.exists(Toggle.ACCOUNT_SECTION)
    featuresViewModel.currentUser.value?.isOkMember
    dashboardViewModel.currentUser.value?.isOkMember
    // Taps leave through bound method references, so AccountContent itself holds no view model and
    // gets everything it draws from its arguments and the theme.
    AccountContent(
        currentUser = currentUser,
        onNavigateToLogIn = viewModel::navigateToLogIn,
        onNavigateToSignUp = viewModel::navigateToSignUp,
        onNavigateToSettings = viewModel::navigateToSettings,
        onNavigateToHistory = viewModel::navigateToHistory,
        onNavigateToBank = viewModel::navigateToBank,
        onNavigateToVouchers = viewModel::navigateToVouchers,
        onShowMemberIdBottomSheet = viewModel::showMemberIdBottomSheet,
        onNavigateToMembership = viewModel::navigateToMembership,
        onNavigateToRollingModelHowTo = dashboardViewModel::navigateToRollingModelHowTo,
        onNavigateToPaymentMethods = viewModel::navigateToPaymentMethods,
        showOkMemberEntry = false,
        showOkMemberBanner = false,
        showToggledSection = isToggleEnabled,
        showRollingModel = false,
        showDashboardExtras = false,
        dashboard = dashboardViewModel.dashboard.value,
        onFetchDashboard = dashboardViewModel::fetchDashboard,
        onNavigateToSupport = viewModel::navigateToSupport,
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

@Composable
internal fun AccountContent(
    currentUser: CurrentUser?,
    onNavigateToLogIn: () -> Unit,
    onNavigateToSignUp: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToBank: () -> Unit,
    onNavigateToVouchers: () -> Unit,
    onShowMemberIdBottomSheet: () -> Unit,
    onNavigateToMembership: () -> Unit,
    onNavigateToRollingModelHowTo: () -> Unit,
    onNavigateToPaymentMethods: () -> Unit,
    showOkMemberEntry: Boolean,
    showOkMemberBanner: Boolean,
    showToggledSection: Boolean,
    showRollingModel: Boolean,
    showDashboardExtras: Boolean,
    dashboard: UiState<*>,
    onFetchDashboard: () -> Unit,
    onNavigateToSupport: () -> Unit,
    modifier: Modifier,
    paddingValues: PaddingValues,
) {
    // rememberScrollState is saveable, so the offset survives recomposition and activity
    // recreation, such as after a rotation.
    val scrollState = rememberScrollState()

    Surface(
        modifier = modifier.fillMaxSize(),
        color = LocalAppColors.current.background,
    ) {
        // Padding is applied before verticalScroll, so paddingValues stays a fixed inset around
        // the viewport and only the content inside it scrolls.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(scrollState),
        ) {
            // The header is a child of the scrolling column, so it scrolls out of view together
            // with the rows.
            AccountHeader(onSettingsClick = onNavigateToSettings)
            // Each entry is titled as the screen it opens; the sections that AccountScreen fixes to false stay out.
            if (currentUser == null) {
                AccountEntry(R.string.phoneAuth_login_title, onNavigateToLogIn)
                AccountEntry(R.string.phoneAuth_signup_title, onNavigateToSignUp)
            } else {
                // The label joins both names with one space, so a user with an empty last name
                // shows the first name plus a trailing space.
                UserNameLabel(currentUser.firstName, currentUser.lastName, Modifier.padding(16.dp))
                AccountEntry(R.string.str_qr_code_instructions_title, onShowMemberIdBottomSheet)
                AccountEntry(R.string.onboarding_membership_title, onNavigateToMembership)
                AccountEntry(R.string.vouchers, onNavigateToVouchers)
                AccountEntry(R.string.purchase_list_title, onNavigateToHistory)
                AccountEntry(R.string.biometry_settings_title, onNavigateToPaymentMethods)
                AccountEntry(R.string.AccountConsentsTitle, onNavigateToSupport)
            }
        }
    }
}

/**
 * The title takes the spare width through weight(1f), which pushes the settings button to the
 * right end of the row.
 */
@Composable
internal fun AccountHeader(onSettingsClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.account_title),
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.headline,
        )
        // The button's 48 dp square gives a tap area larger than the 24 dp icon that it centres.
        IconButton(onClick = onSettingsClick, modifier = Modifier.size(48.dp)) {
            Icon(painterResource(R.drawable.ic_settings), contentDescription = null, modifier = Modifier.size(24.dp))
        }
    }
}

/** A row of the tab: the title of the screen that [onClick] opens, and the chevron. */
@Composable
private fun AccountEntry(title: Int, onClick: () -> Unit) {
    // clickable comes before padding, so taps and the ripple cover the whole row, including its 16
    // dp inset.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the title fill the free width and keeps the chevron at the right end,
        // even for long titles.
        Text(stringResource(title), Modifier.weight(1f), color = LocalAppColors.current.textPrimary, style = LocalAppTypography.current.body)
        ChevronIcon()
    }
}

/**
 * The caller controls spacing through modifier, and the text style and colour come from the
 * theme's composition locals.
 */
@Composable
internal fun UserNameLabel(firstName: String, lastName: String, modifier: Modifier) {
    Text(
        text = "$firstName $lastName",
        modifier = modifier,
        color = LocalAppColors.current.textPrimary,
        style = LocalAppTypography.current.title,
    )
}
