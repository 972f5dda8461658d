/*
 * Registers Koin factories for the navigation and account view models. Each viewModel block builds
 * a new instance when one is requested and resolves its constructor arguments with get() from
 * definitions in the Koin graph at that moment. This module has to be loaded into Koin before any
 * of these view models is requested.
 */
package app.viewmodel3

import account.ui.AccountViewModel
import org.koin.core.qualifier.named
import account.ui.EditNameViewModel
import account.ui.EmailUpdateViewModel
import account.ui.MenuViewModel
import account.ui.NavigationViewModel
import account.ui.PhoneNumberUpdateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal object ViewModelModule {
    val module: Module = module {
        viewModel {
            NavigationViewModel(
                navigateUseCase = get(),
                sessionManager = get(),
                sessionRepository = get(),
                eventTracker = get(),
                logoutUseCase = get(),
                linkOpener = get()
            )
        }
        // sessionId is resolved from the definition registered under the named qualifier
        // "X-App-Instance", not by its type alone.
        viewModel { AccountViewModel(sessionManager = get(), navigator = get(), repository = get(), sessionId = get(named("X-App-Instance"))) }
        // This is a second class named AccountViewModel, written with its full package name. Koin
        // keys the two by their different types, so they don't clash, and each positional get()
        // resolves by the parameter's declared type.
        viewModel { app.account.viewmodel.AccountViewModel(get(), get(), get(), get(), get()) }
        viewModel { account.bankid.AccountStateHolder(get(), get(), get(), get(), get(), get()) }
        viewModel {
            PhoneNumberUpdateViewModel(
                accountRepository = get(),
                errorUseCase = get(),
                updateUseCase = get(),
                navigation = get(),
                showMessage = get()
            )
        }
        viewModel {
            EditNameViewModel(
                userRepository = get(),
                errorMapper = get(),
                updateUseCase = get(),
                navigation = get(),
                showMessage = get()
            )
        }
        viewModel {
            EmailUpdateViewModel(
                accountRepository = get(),
                errorUseCase = get(),
                updateUseCase = get(),
                navigation = get(),
                showMessage = get()
            )
        }
        viewModel {
            MenuViewModel(
                errorMapper = get(),
                userRepository = get(),
                preferences = get(),
                navigateUseCase = get(),
                messageBus = get()
            )
        }
    }
}
