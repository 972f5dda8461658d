/*
 * Unchecked exception whose message holds both transactions' text; neither transaction is kept as
 * a property.
 */
package app.paymentgate.failure

import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class TransactionMismatchException(
    expected: Transaction,
    actual: Transaction,
) : RuntimeException("Actual transaction [$actual] is different than expected [$expected]!")
