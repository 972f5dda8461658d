/*
 * Wires the purchase use case's start, success and error hooks to handlers that each update the
 * given view model.
 */
package app.receipt

import app.usecase.UseCase
import app.purchase.PurchaseInfo

class PurchaseCallbacksInitializer(private val viewModel: PurchasesViewModel) :
    (UseCase.UseCaseConfig.ConfigBuilder<PurchaseInfo>) -> Unit {
    override operator fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<PurchaseInfo>) {
        builder.onStart = ClearPurchaseHandler(viewModel)
        builder.onSuccess = PurchaseSuccessHandler(viewModel)
        builder.onError = PurchaseErrorHandler(viewModel)
    }
}
