/*
 * Supplies a fresh mutable state holding Transaction.EMPTY; the launcher uses it as its
 * rememberSaveable initializer.
 */
package app.garbevan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

object EmptyTransactionProvider : () -> MutableState<Transaction> {
    override fun invoke(): MutableState<Transaction> = mutableStateOf(value = Transaction.EMPTY)
}
