package payment

import app.payments.domain.ActivateEmvCardUseCase
import app.payments.domain.PrepareEmvCardUseCase
import app.payments.ui.PaymentViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The payment gate: registering a bank card through the card SDK. */
object PaymentModule {
    val module: Module = module {
        factory { PrepareEmvCardUseCase(get()) }
        factory { ActivateEmvCardUseCase(get()) }
        viewModel { PaymentViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
