package app.velmetro.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.velmetro.viewmodel.VelmetroViewModel
import app.payments.form.PaymentFormDefaults
import app.ui.ItemListState
import app.ui.items.ItemSource
import app.viewmodel2.Country

/**
 * Supplies a value chosen by kind from vm, cast as each branch needs. The values are a state of
 * current cards for the view model's pumps and selected method, an empty ItemListState, a state
 * holding a Country, or the result of calling vm.
 */
class VelmetroStateSupplier(
    private val vm: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = vm as VelmetroViewModel
                return mutableStateOf(
                    PaymentFormDefaults.currentCards(
                        pumps = viewModel.pumpsState.value,
                        paymentMethod = viewModel.getSelectedPaymentMethod()
                    )
                )
            }
            1 -> {
                return ItemListState(vm as ItemSource, emptyList())
            }
            2 -> {
                val trigger = vm as MutableState<Boolean>
                // Kind 2 flips the Boolean state and returns Unit, so the caller gets a side
                // effect rather than a new value.
                trigger.value = !trigger.value
                return Unit
            }
            3 -> {
                return mutableStateOf(vm as Country)
            }
            else -> {
                return (vm as () -> Any).invoke()
            }
        }
    }
}
