package app.paymentgate.failure

import A8.a_2
import A8.e_2

import Gf.c_2

internal data class TransactionFailureDetails(
    val errorCode: String,
    val errorType: String,
) {
    companion object {
        fun fromResult(result: c_2.b_2): TransactionFailureDetails {
            val resultString = result.a.toString()
            // Takes the digits after a whole-word responseCode= anywhere in the text. For example,
            // "x responseCode=402 y" gives "402"; with no match it gives "-".
            val errorCode = Regex(".*\\bresponseCode\\b=(\\d+).*")
                .matchEntire(resultString)
                ?.groupValues?.getOrNull(1) ?: "-"

            val throwable = result.a as? e_2.b_2

            // Joins the non-null class names with " / ", and gives "-" when all are null.
            val errorType = arrayOf(
                throwable?.b?.let { it.javaClass.simpleName },
                (throwable?.b as? a_2.c_2)?.a?.let { it.javaClass.simpleName },
                (throwable?.b as? a_2.d_2)?.a?.let { it.javaClass.simpleName },
            ).filterNotNull().joinToString(" / ").takeIf { it.isNotEmpty() } ?: "-"

            return TransactionFailureDetails(errorCode, errorType)
        }
    }
}
