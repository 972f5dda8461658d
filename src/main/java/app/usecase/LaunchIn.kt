/*
 * Starts a transaction flow use case from non-suspending code by launching collect, which makes
 * the collection job a child of that new coroutine.
 */
package app.usecase

import app.payment2.TransactionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun FlowUseCase<TransactionRequest, Any?>.launchIn(
    scope: CoroutineScope,
    transactionRequest: TransactionRequest,
    configMaker: FlowUseCase.Config.Builder<Any?>.() -> Unit,
) {
    scope.launch {
        collect(
            scope = this,
            arg = transactionRequest,
            configMaker = configMaker,
        )
    }
}
