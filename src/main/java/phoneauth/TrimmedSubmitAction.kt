/*
 * Passes the trimmed text to onTextSubmit first and then calls onAfterSubmit.
 */
package phoneauth

class TrimmedSubmitAction(
    private val onAfterSubmit: () -> Unit,
    private val onTextSubmit: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onTextSubmit(it.trim())
        onAfterSubmit()
    }
}
