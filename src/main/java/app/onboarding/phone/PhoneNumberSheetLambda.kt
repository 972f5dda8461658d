/*
 * One Function2 class re-runs three different bottom-sheet composables. The primary constructor is
 * private, so only the three public constructors can build it. Each one fixes kind to 0, 1 or 2
 * and stores its arguments as untyped arg1 to arg3, next to the shared modifier, padding and
 * flags. invoke switches on kind and casts the args back to the types that kind's constructor
 * took, so each branch's casts match what was stored.
 */
package app.onboarding.phone

import androidx.compose.foundation.layout.PaddingValues
import app.country.Country
import app.phonenumber.CountryList
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.velmetro.viewmodel.VelmetroViewModel
import app.location2.SettingsScreenState
import app.location2.SignUpSheet
import app.receipt.ReceiptViewModel
import app.receipt.success.BottomSheetScreen
import wash.presentation.WashViewModel

// Restart lambda shared by three screens; kind selects which composable is invoked again.
internal class PhoneNumberSheetLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val paddingValues: PaddingValues,
    private val changedFlags: Int,
    private val arg1: Any,
    private val arg2: Any,
    private val arg3: Any,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0 re-runs PhoneNumberContent, and its args are the country list, the submit callback
     * and the dismiss callback, in that order.
     */
    constructor(
        countryList: CountryList,
        submitter: (Country, String) -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier,
        paddingValues: PaddingValues,
        changedFlags: Int,
    ) : this(
        kind = 0,
        modifier = modifier,
        paddingValues = paddingValues,
        changedFlags = changedFlags,
        arg1 = countryList,
        arg2 = submitter,
        arg3 = onDismiss,
    )

    /**
     * Kind 1 re-runs the receipt bottom sheet. Its args are the back-stack entry, the velmetro
     * view model and the receipt view model.
     */
    constructor(
        modifier: Modifier,
        paddingValues: PaddingValues,
        navBackStackEntry: NavBackStackEntry,
        velmetroViewModel: VelmetroViewModel,
        receiptViewModel: ReceiptViewModel,
        changedFlags: Int,
    ) : this(
        kind = 1,
        modifier = modifier,
        paddingValues = paddingValues,
        changedFlags = changedFlags,
        arg1 = navBackStackEntry,
        arg2 = velmetroViewModel,
        arg3 = receiptViewModel,
    )

    /**
     * Kind 2 re-runs SignUpSheet, and its args are the settings state, the back-stack entry and
     * the wash view model, in that order.
     */
    constructor(
        settingsState: SettingsScreenState,
        navBackStackEntry: NavBackStackEntry,
        modifier: Modifier,
        paddingValues: PaddingValues,
        washViewModel: WashViewModel,
        changedFlags: Int,
    ) : this(
        kind = 2,
        modifier = modifier,
        paddingValues = paddingValues,
        changedFlags = changedFlags,
        arg1 = settingsState,
        arg2 = navBackStackEntry,
        arg3 = washViewModel,
    )

    /**
     * Only the constructors set kind, so the else branch is reached only for kind 2.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> PhoneNumberContent(
                arg1 as CountryList,
                arg2 as (Country, String) -> Unit,
                arg3 as () -> Unit,
                modifier,
                paddingValues,
            )
            // Here modifier and padding come first, while kind 2 passes them after its first two
            // args; the stored fields are the same for every kind.
            1 -> BottomSheetScreen.showBottomSheet(
                modifier,
                paddingValues,
                arg1 as NavBackStackEntry,
                arg2 as VelmetroViewModel,
                arg3 as ReceiptViewModel,
            )
            else -> SignUpSheet(
                arg1 as SettingsScreenState,
                arg2 as NavBackStackEntry,
                modifier,
                paddingValues,
                arg3 as WashViewModel,
            )
        }
    }
}
