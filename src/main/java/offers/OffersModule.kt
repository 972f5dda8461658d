/*
 * Registers the voucher feature in Koin. The Retrofit-made VoucherApi feeds one
 * VouchersRepositoryImpl, and the two voucher view models take their constructor arguments by type
 * from the container. SignalObserver and UseCaseRunner are factories, so every lookup gets a new
 * instance.
 */
package offers

import app.ui.UseCaseRunner
import app.vouchers.VoucherViewModel
import app.vouchers.FreeProductsViewModel
import app.vouchers.api.VoucherApi
import app.vouchers.domain.VouchersRepository
import app.vouchers.repository.VouchersRepositoryImpl
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import usecase.SignalObserver

/** Vouchers: the user's active vouchers, the free products they buy, and their screens. */
object OffersModule {
    val module = module {
        single { get<Retrofit>().create(VoucherApi::class.java) }
        single<VouchersRepository> { VouchersRepositoryImpl(get()) }
        factory { SignalObserver(get()) }
        factory { UseCaseRunner(get()) }
        viewModel { VoucherViewModel(get(), get(), get(), get()) }
        viewModel { FreeProductsViewModel(get(), get(), get()) }
    }
}
