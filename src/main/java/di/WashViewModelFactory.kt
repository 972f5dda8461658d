/*
 * Builds a StationsViewModel from eight wash use cases resolved from the scope and passed
 * positionally in this order: state, cancellation, history, feedback, price, subscription,
 * checkout, cart. The declared return type is only Any, and an unbound use case makes get throw
 * before construction.
 */
package di

import app.stations.StationsViewModel
import features.wash.data.WashCancellationUseCase
import features.wash.data.WashHistoryUseCase
import features.wash.data.WashStateUseCase
import features.wash.shop.WashCartUseCase
import features.wash.shop.WashCheckoutUseCase
import features.wash.shop.WashPriceUseCase
import features.wash.shop.WashSubscriptionUseCase
import features.wash.support.WashFeedbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WashViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, p: ParametersHolder): Any =
        StationsViewModel(
            scope.get<WashStateUseCase>(),
            scope.get<WashCancellationUseCase>(),
            scope.get<WashHistoryUseCase>(),
            scope.get<WashFeedbackUseCase>(),
            scope.get<WashPriceUseCase>(),
            scope.get<WashSubscriptionUseCase>(),
            scope.get<WashCheckoutUseCase>(),
            scope.get<WashCartUseCase>()
        )
}
