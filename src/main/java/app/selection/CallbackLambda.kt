/*
 * A no-argument callback whose behaviour depends on kind. Kind 0 hands a country to a consumer,
 * and any other kind submits a validated form field to a FormBuilder.
 */
package app.selection

import androidx.lifecycle.viewModelScope
import app.country.Country
import app.field.FormField
import app.form.FormBuilder
import app.navigation.ResetSignal
import app.usecase.NoOpConfigurer

class CallbackLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            (first as (Country) -> Unit).invoke(second as Country)
        } else {
            val field = first as FormField
            // Invalid input does nothing. Valid input stores the text, launches navigation with
            // ResetSignal and then prepares the purchase, in that order.
            if (field.validate()) {
                val builder = second as FormBuilder
                builder.washFormModel.setText(field.getText())
                val scope = builder.viewModelScope
                builder.navigator.launch(scope, ResetSignal, NoOpConfigurer)
                builder.preparePurchase()
            }
        }
    }
}
