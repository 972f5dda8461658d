/*
 * Registers the Koin bindings for car wash and pump fuelling. The APIs are built once from the
 * shared Retrofit instance, and the repository, local cache and navigator are singletons. Use
 * cases are factories, so each injection creates a new one. View models use Koin's viewModel DSL.
 * Every get() is resolved by type when the object is created, so a missing binding fails only when
 * the object that needs it is first requested.
 */
package app.di.wash

import app.velmetro.request.VelmetroSessionApi
import app.velmetro.usecase.CancelTransactionUseCase
import app.velmetro.usecase.CardPaymentRepository
import app.velmetro.usecase.GetStationStateUseCase
import app.velmetro.usecase.LatestSessionUseCase
import app.velmetro.usecase.LoadPumpsUseCase
import app.velmetro.usecase.MonitorTransactionUseCase
import app.velmetro.usecase.PumpSelectionRepository
import app.velmetro.viewmodel.VelmetroViewModel
import app.wash.PaymentMethodsBiometryUseCase
import app.wash.WashLocalCache
import app.wash.WashRepository
import app.wash.feedback.CancellationFeedbackViewModel
import app.scope.ItemList
import app.wash.home.ActiveWashesHomeScreenFeature
import app.wash.home.ActiveWashesHomeScreenProvider
import app.wash.network.WashApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import velmetro.stations.search.StationSearchRepository
import wash.domain.usecase.CancelWashSubscriptionUseCase
import wash.domain.usecase.CancelWashSubscriptionUseCaseImpl
import wash.domain.usecase.ChangeWashPaymentMethodUseCase
import wash.domain.usecase.CompleteWashPurchaseUseCase
import wash.domain.usecase.CompleteWashPurchaseUseCaseImpl
import wash.domain.usecase.GetPurchasedWashProductUseCase
import wash.presentation.TransferWashProductViewModel
import wash.domain.usecase.GetWashProductOffersUseCase
import wash.domain.usecase.GetWashProductOffersUseCaseImpl
import wash.domain.usecase.GetWashProductsByLimitUseCase
import wash.domain.usecase.GetWashProductsByLimitUseCaseImpl
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCase
import wash.domain.usecase.PurchaseWashProductWithBankCardUseCaseImpl
import wash.domain.usecase.WashNavigator
import wash.domain.usecase.WashPurchaseUseCase
import wash.domain.usecase.WashPurchaseUseCaseImpl
import wash.presentation.PaymentViewModel
import wash.presentation.PurchaseWashProductViewModel
import wash.presentation.WashViewModel
import wash.presentation.WashSummaryViewModel

/** Car wash and fuelling at a pump: their APIs, repository, use cases and view models. */
object WashModules {
    /**
     * Constructor arguments are matched by type. Reordering parameters of distinct types needs no
     * change here, but adding a parameter needs another get().
     */
    val washModule: Module = module {
        // Both APIs depend on a Retrofit binding defined outside this module, and they share its
        // base URL and converters.
        single { get<Retrofit>().create(WashApi::class.java) }
        single { get<Retrofit>().create(VelmetroSessionApi::class.java) }
        single { WashRepository(get()) }
        // Because the cache is a single instance, every consumer shares its state for the app's
        // lifetime.
        single { WashLocalCache() }
        single { WashNavigator(get()) }

        // Binding by interface lets consumers ask for the use case type while this line picks the
        // implementation.
        factory<GetWashProductOffersUseCase> { GetWashProductOffersUseCaseImpl(get(), get()) }
        factory<GetWashProductsByLimitUseCase> { GetWashProductsByLimitUseCaseImpl(get()) }
        factory<CancelWashSubscriptionUseCase> { CancelWashSubscriptionUseCaseImpl(get(), get()) }
        factory<PurchaseWashProductWithBankCardUseCase> { PurchaseWashProductWithBankCardUseCaseImpl(get(), get()) }
        factory<WashPurchaseUseCase> { WashPurchaseUseCaseImpl(get()) }
        factory<CompleteWashPurchaseUseCase> { CompleteWashPurchaseUseCaseImpl(get(), get()) }
        factory { ChangeWashPaymentMethodUseCase(get(), get()) }
        factory { PaymentMethodsBiometryUseCase(get()) }

        // The pump pieces are factories too, so each consumer gets fresh instances; anything that
        // must share state has to be a single.
        factory { LatestSessionUseCase(get(), get()) }
        factory { LoadPumpsUseCase(get()) }
        factory { MonitorTransactionUseCase(get(), get()) }
        factory { CancelTransactionUseCase(get()) }
        factory { PumpSelectionRepository(get()) }
        factory { CardPaymentRepository(get()) }
        factory { GetStationStateUseCase(get(), get()) }
        factory { StationSearchRepository(get()) }
        // The home card of the active washes, whose picked wash the home's wash details read. Its
        // provider is not on the home's list yet (README).
        single { ActiveWashesHomeScreenFeature(get(), get(), get(), get()) }
        // bind also exposes this provider to anything that asks for ItemList, and as a single it
        // is the same instance the direct lookup answers.
        single { ActiveWashesHomeScreenProvider(get()) } bind ItemList::class

        factory { GetPurchasedWashProductUseCase(get()) }
        // viewModel bindings tie each instance to its owner's lifecycle, so it survives
        // configuration changes.
        viewModel { TransferWashProductViewModel(get(), get(), get(), get()) }
        viewModel { WashViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Resources come from the Android context, which needs androidContext to have been set
        // when Koin started.
        viewModel {
            PurchaseWashProductViewModel(
                androidContext().resources, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        viewModel { PaymentViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { WashSummaryViewModel(get(), get(), get(), get()) }
        viewModel { CancellationFeedbackViewModel(get(), get()) }
        // Every argument is resolved by its parameter type, so two parameters of the same type
        // receive the same binding.
        viewModel {
            VelmetroViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
    }
}
