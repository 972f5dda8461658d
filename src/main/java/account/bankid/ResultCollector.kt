/*
 * Forwards each string a flow emits to migrationViewModel.onResult, in emission order.
 */
package account.bankid

import kotlinx.coroutines.flow.FlowCollector

private class ResultCollector(private val migrationViewModel: MigrationViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        migrationViewModel.onResult(value)
    }
}
