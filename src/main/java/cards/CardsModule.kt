/*
 * Koin module for the card feature. It provides the payment-methods API built from Retrofit, one
 * shared repository and its lock, use cases created per request, and the two wallet view models.
 */
package cards

import app.payments.api.PaymentMethodsApi
import app.payments.domain.CardAddedUseCase
import app.payments.domain.DeletePaymentMethodUseCase
import app.payments.domain.FetchPaymentMethodsUseCase
import app.payments.domain.GetPaymentMethodUseCase
import app.payments.domain.RegisterFleetCardUseCase
import app.payments.domain.RenamePaymentMethodUseCase
import app.payments.domain.UpdateBiometryUseCase
import app.payments.repository.PaymentMethodsRepository
import app.payments.repository.PaymentMethodsRepositoryImpl
import app.payments.ui.AddFleetCardViewModel
import app.payments.ui.PaymentMethodsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The user's cards: the payment-methods API and repository, their use cases and the wallet's view models. */
object CardsModule {
    val module: Module = module {
        // Needs a Retrofit single from another module; the API is created once and shared.
        single { get<Retrofit>().create(PaymentMethodsApi::class.java) }
        // Bound to the interface, so consumers ask for PaymentMethodsRepository, and both
        // constructor arguments are resolved by type.
        single<PaymentMethodsRepository> { PaymentMethodsRepositoryImpl(get(), get()) }
        // Fires after a card is added, renamed or deleted: the lists of cards load again.
        single { get<PaymentMethodsRepository>().getLock() }
        // factory gives each consumer a new use case, while all of them share the one repository
        // instance.
        factory { FetchPaymentMethodsUseCase(get()) }
        factory { DeletePaymentMethodUseCase(get()) }
        factory { GetPaymentMethodUseCase(get()) }
        factory { RenamePaymentMethodUseCase(get()) }
        factory { RegisterFleetCardUseCase(get()) }
        factory { UpdateBiometryUseCase(get()) }
        factory { CardAddedUseCase(get()) }
        // Each get() is resolved by the constructor parameter's type, and a type with no
        // definition makes Koin throw when the view model is created.
        viewModel { PaymentMethodsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { AddFleetCardViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
