/*
 * Re-runs one of two composables with the arguments captured at construction: PaymentMethodActions
 * for a callback pair, or EditNameScreen for a padding and view model. Each public constructor
 * fixes kind and stores its arguments in content and payload, and invoke casts them back, so each
 * constructor must stay paired with its branch or the cast throws.
 */
package app.payments.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import account.ui.EditNameScreen
import account.ui.EditNameViewModel

internal class ActionContentLambda private constructor(
    private val kind: Int,
    private val content: Any,
    private val payload: Any,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    constructor(
        onBack: Function0<kotlin.Unit>,
        onConfirm: Function0<kotlin.Unit>,
        modifier: Modifier,
        changed: Int
    ) : this(0, onBack, onConfirm, modifier, changed)

    /**
     * contentPadding goes into content and viewModel into payload, so the stored order differs
     * from the parameter order.
     */
    constructor(
        modifier: Modifier,
        contentPadding: PaddingValues,
        viewModel: EditNameViewModel,
        changed: Int
    ) : this(1, contentPadding, viewModel, modifier, changed)

    override fun invoke(composer: Composer, flags: Int) {
        val updated = updateChangedFlags(changed or 1)
        // Only 0 and 1 are ever set; any kind other than 0 reaches EditNameScreen.
        when (kind) {
            0 -> PaymentMethodActions(
                content as Function0<kotlin.Unit>,
                payload as Function0<kotlin.Unit>,
                modifier,
                composer,
                updated
            )
            else -> EditNameScreen(
                modifier,
                content as PaddingValues,
                payload as EditNameViewModel,
                composer,
                updated
            )
        }
    }
}
