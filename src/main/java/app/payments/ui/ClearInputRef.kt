/*
 * Callback that ignores its string argument and empties the view model's input text.
 */
package app.payments.ui

class ClearInputRef(private val viewModel: AddFleetCardViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        viewModel.inputState.value = ""
    }
}
