/*
 * Builds the account menu screen in Jetpack Compose. AccountRoute gets an AccountViewModel (scoped
 * to the store owner from requireViewModelStoreOwner) and a ShareLogsViewModel through Koin. It
 * turns them into plain callbacks plus the current user and passes them down to AccountScaffold.
 * AccountScaffold wraps everything in a titled back-button screen with a vertically scrolling
 * column, and AccountScreen fills that column with MenuItem rows. Which rows appear depends only
 * on whether a user is present and on AppInfo.debug, and every tap is forwarded to the view
 * models.
 */
package account.ui

import se.q8.mobileapp.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.BackButtonScreen
import app.info.AppInfo
import app.logging.ShareLogsViewModel
import app.logging.shareLogs
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import ui.UiText
import theme.LocalAppColors
import theme.LocalAppTypography
import app.di2.requireViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * Declared on ColumnScope so the Spacer below can use Modifier.weight; it must be called from
 * inside a Column.
 */
@Composable
fun ColumnScope.AccountScreen(
    currentUser: CurrentUser?,
    onPersonalInfo: () -> Unit,
    onPaymentMethods: () -> Unit,
    onMarketingConsent: () -> Unit,
    onLegal: () -> Unit,
    onLogOut: () -> Unit,
    onShareLogs: () -> Unit,
) {
    // The three account rows are shown only for a non-null user, so with no user the menu has just
    // the legal row and possibly the share-logs row.
    if (currentUser != null) {
        MenuItem(
            icon = R.drawable.ic_human,
            title = R.string.account_info_account,
            onClick = onPersonalInfo,
        )

        MenuItem(
            icon = R.drawable.ic_payment_methods,
            title = R.string.all_payment_methods,
            onClick = onPaymentMethods,
        )

        MenuItem(
            icon = R.drawable.ic_communique,
            title = R.string.marketing_consent_title,
            onClick = onMarketingConsent,
        )
    }

    MenuItem(
        icon = R.drawable.ic_document,
        title = R.string.menu_legal_jump_title,
        onClick = onLegal,
    )

    // The share-logs row appears only when AppInfo.debug is false.
    if (!AppInfo.debug) {
        MenuItem(
            icon = R.drawable.ic_export,
            title = R.string.common_share_logs,
            onClick = onShareLogs,
        )
    }

    // With fill set to true this spacer takes whatever height the column has left, which places
    // the logout row below the other entries.
    Spacer(Modifier.weight(1f, true))

    if (currentUser != null) {
        // Inside MenuItem, enabled = false only hides the divider and the red color only tints the
        // trailing arrow; the row stays clickable and its title keeps the primary text color.
        MenuItem(
            icon = R.drawable.ic_logout,
            title = R.string.menu_logout,
            onClick = onLogOut,
            color = Color.Red,
            enabled = false,
        )
    }
}

/**
 * The whole column, row plus optional divider, is the click target. The same modifier is applied
 * to the Column, the Row and the Text, so anything a caller passes takes effect at all three
 * levels.
 */
@Composable
fun MenuItem(@DrawableRes icon: Int,
             @StringRes title: Int,
             onClick: () -> Unit,
             modifier: Modifier = Modifier,
             color: Color = LocalAppColors.current.textPrimary,
             enabled: Boolean = true,
) {
    Column(
        modifier = modifier
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = LocalAppColors.current.iconTint,
            )

            Text(
                text = stringResource(title),
                modifier = modifier.weight(1f).padding(start = 24.dp, end = 16.dp),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.body
            )

            Icon(
                painter = painterResource(R.drawable.ic_next),
                contentDescription = null,
                tint = color,
            )
        }

        // Divider below the item
        if (enabled) {
            Divider(
                color = LocalAppColors.current.divider,
                thickness = 1.dp,
            )
        }
    }

}

@Composable
fun AccountRoute(
    modifier: Modifier = Modifier,
    viewModel: AccountViewModel = koinViewModel(viewModelStoreOwner = requireViewModelStoreOwner()),
    logsViewModel: ShareLogsViewModel = koinViewModel(),
) {
    // Read during composition so the share-logs lambda can pass it to shareLogs when tapped.
    val context = LocalContext.current
    // Share-logs work runs in this scope, which is tied to the composition and is cancelled when
    // the route leaves it.
    val scope = rememberCoroutineScope()

    // Arguments are positional and most are () -> Unit, so reordering AccountScaffold's parameters
    // would still compile but wire taps to the wrong actions.
    AccountScaffold(
        viewModel.currentUser.value,
        viewModel::navigateToPersonalInfo,
        viewModel::navigateToPaymentMethods,
        viewModel::navigateToMarketingConsent,
        viewModel::navigateToLegalStuff,
        viewModel::logOut,
        { scope.launch { logsViewModel.shareLogs(context) } },
        viewModel::navigateBack,
        modifier
    )
}

@Composable
fun AccountScaffold(
    currentUser: CurrentUser?,
    onPersonalInfo: () -> Unit,
    onPaymentMethods: () -> Unit,
    onMarketingConsent: () -> Unit,
    onLegal: () -> Unit,
    onLogOut: () -> Unit,
    onShareLogs: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier,
) {
    // Remembered so the scroll position survives recomposition of the scaffold.
    val scrollState = rememberScrollState()

    BackButtonScreen(
        title = UiText.ResourceText(R.string.account_title),
        onBack = onBackClick,
        modifier = modifier,
    ) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            AccountScreen(
                currentUser = currentUser,
                onPersonalInfo = onPersonalInfo,
                onPaymentMethods = onPaymentMethods,
                onMarketingConsent = onMarketingConsent,
                onLegal = onLegal,
                onLogOut = onLogOut,
                onShareLogs = onShareLogs,
            )
        }
    }
}
