package app.payments.ui

// Runs the action on any toggle, whatever the new value.
internal class DismissOnToggleLambda(
    private val action: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // isChecked is ignored; switching on and switching off run the same action.
        action()
    }
}
