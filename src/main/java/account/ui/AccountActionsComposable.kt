/*
 * Passes the current user, the action callbacks and the modifier straight to AccountScaffold,
 * adding no state or layout of its own.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@Composable
fun AccountActionsComposable(
    currentUser: CurrentUser,
    onAddPaymentMethod: () -> Unit,
    onInvoices: () -> Unit,
    onPackages: () -> Unit,
    onParkings: () -> Unit,
    onSwitchProfile: () -> Unit,
    onHelp: () -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier
) {
    // Arguments are positional, so reordering callbacks of the same type here would still compile
    // but would swap which action each button runs.
    AccountScaffold(
        currentUser,
        onAddPaymentMethod,
        onInvoices,
        onPackages,
        onParkings,
        onSwitchProfile,
        onHelp,
        onLogout,
        modifier
    )
}
