package app.receipt

import app.usecase.UseCase

class PurchaseCallbacksInitializer(private val viewModel: PurchasesViewModel) :
    (UseCase.UseCaseConfig.ConfigBuilder) -> Unit {
    /**
     * Each callback gets its own handler bound to the same view model; earlier builder callbacks
     * are replaced.
     */
    override operator fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder) {
        builder.onStart = ClearPurchaseHandler(viewModel)
        builder.onSuccess = PurchaseSuccessHandler(viewModel)
        builder.onError = PurchaseErrorHandler(viewModel)
    }
}
