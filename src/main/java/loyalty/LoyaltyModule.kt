/*
 * Binds the account tab's view models in Koin. Each viewModel definition resolves its constructor
 * arguments with get() when a screen requests it.
 */
package loyalty

import account.bankid.AccountFeaturesViewModel
import account.bankid.AccountOverviewViewModel
import account.bankid.AccountViewModel
import dashboard.DashboardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The account tab: the member's account, dashboard and the tab's sections. */
object LoyaltyModule {
    val module = module {
        viewModel { AccountViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { AccountOverviewViewModel(get()) }
        viewModel { AccountFeaturesViewModel(get(), get()) }
        // The four get() calls fill the constructor in order.
        viewModel { DashboardViewModel(get(), get(), get(), get()) }
    }
}
