package app.viewmodel3

import account.AccountViewModel
import account.ui.EditNameViewModel
import account.ui.EmailUpdateViewModel
import account.ui.MenuViewModel
import account.ui.NavigationViewModel
import account.ui.PhoneNumberUpdateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Only view models are declared here. Every get() must be resolvable from other loaded modules, or
 * Koin fails when that view model is first requested.
 */
internal object ViewModelModule {
    val module: Module = module {
        // Each viewModel block builds a new instance per ViewModelStoreOwner and keeps it for that
        // owner's lifetime.
        viewModel {
            NavigationViewModel(
                destinationBuilderUseCase = get(),
                sessionManager = get(),
                urlRuleUseCase = get(),
                analyticsTracker = get(),
                showWelcomeStepUseCase = get(),
                eventSink = get()
            )
        }
        viewModel { AccountViewModel(sessionManager = get(), destinationBuilderUseCase = get()) }
        // The three update view models take the same five dependencies. A change to one
        // constructor usually applies to all three.
        viewModel {
            PhoneNumberUpdateViewModel(
                currentUserStore = get(),
                errorMapper = get(),
                userDataUseCase = get(),
                destinationBuilderUseCase = get(),
                showDalmeFenUseCase = get()
            )
        }
        viewModel {
            EditNameViewModel(
                currentUserStore = get(),
                errorMapper = get(),
                userDataUseCase = get(),
                destinationBuilderUseCase = get(),
                showDalmeFenUseCase = get()
            )
        }
        viewModel {
            EmailUpdateViewModel(
                currentUserStore = get(),
                errorMapper = get(),
                userDataUseCase = get(),
                destinationBuilderUseCase = get(),
                showDalmeFenUseCase = get()
            )
        }
        // Unlike the update view models, this one takes no currentUserStore.
        viewModel {
            MenuViewModel(
                errorMapper = get(),
                getParkingRequestUseCase = get(),
                getParkingHistoryUseCase = get(),
                destinationBuilderUseCase = get(),
                showDalmeFenUseCase = get()
            )
        }
    }
}
