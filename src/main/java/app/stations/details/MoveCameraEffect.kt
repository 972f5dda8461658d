/*
 * Subscribes the receipt repository in the given scope and routes its results through
 * VisibilityCallback into the Boolean state.
 */
package app.stations.details

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import repository.ReceiptRepository

suspend fun MoveCameraEffect(
    scope: CoroutineScope,
    receiptRepository: ReceiptRepository,
    isFavourite: MutableState<Boolean>
) {
    receiptRepository(scope, VisibilityCallback(isFavourite))
}
