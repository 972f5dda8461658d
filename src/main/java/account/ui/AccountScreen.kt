/*
 * Builds the account screen as a single vertically scrolling column: top section, account menu, a
 * footer caption and a bottom section. The caller owns the scroll state, so the scroll position
 * lasts as long as that state does. The footer formats a numeric string resource with
 * footerTextArgument() and takes its color and typography from the app's composition locals.
 */
package account.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appinfo.footerTextArgument
import components.BottomSection
import components.TopSection
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun AccountScreen(
    scrollState: ScrollState,
    currentUser: CurrentUser,
    onAddPaymentMethod: () -> Unit,
    onInvoices: () -> Unit,
    onPackages: () -> Unit,
    onParkings: () -> Unit,
    onSwitchProfile: () -> Unit,
    onHelp: () -> Unit
) {
    // Applying verticalScroll to a fillMaxSize column makes all four parts scroll together, not
    // just the menu.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
        TopSection()
        AccountMenu(
            currentUser,
            onAddPaymentMethod,
            onInvoices,
            onPackages,
            onParkings,
            onSwitchProfile,
            onHelp
        )
        // Footer text below the menu
        Text(
            text = stringResource(2131886945, footerTextArgument()),
            modifier = Modifier.padding(top = 42.dp, bottom = 64.dp),
            color = LocalAppColors.current.secondaryText,
            style = LocalAppTypography.current.caption
        )
        BottomSection()
    }
}
