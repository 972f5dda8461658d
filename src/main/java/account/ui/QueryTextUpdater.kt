/*
 * Stores each query on the CardsViewModel with surrounding whitespace trimmed.
 */
package account.ui

internal class QueryTextUpdater(
    private val viewModel: CardsViewModel
) : (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.query.value = query.trim()
    }
}
