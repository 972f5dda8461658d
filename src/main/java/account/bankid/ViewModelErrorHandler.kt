/*
 * Error callback that routes each throwable to viewModel.onCollectUserError.
 */
package account.bankid

private class ViewModelErrorHandler(private val viewModel: AccountViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.onCollectUserError(throwable)
    }
}
