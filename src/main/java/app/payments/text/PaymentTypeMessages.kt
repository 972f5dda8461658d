/*
 * Maps four purchase types to fixed string resources for display; any other type yields empty
 * plain text.
 */
package app.payments.text

import app.purchase.Purchase
import ui.UiText

fun Purchase.Type.toMessageText(): UiText {
    return when (this) {
        Purchase.Type.CASH_PAYMENT -> UiText.ResourceText(2131886959)
        Purchase.Type.EMV_DEBIT -> UiText.ResourceText(2131886962)
        Purchase.Type.EMV_CREDIT -> UiText.ResourceText(2131886960)
        Purchase.Type.FLEET_CARD -> UiText.ResourceText(2131886961)
        else -> UiText.PlainText("")
    }
}
