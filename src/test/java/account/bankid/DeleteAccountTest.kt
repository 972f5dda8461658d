/*
 * Checks against the fake backend that a delete sent with a token the backend holds no row for
 * keeps the session's user and the customer. It also checks that a delete sent with the registered
 * token signs out and removes the customer. Both deletes go through the same Koin-provided session
 * and state holder, the refused one first.
 */
package account.bankid

import android.os.Looper
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import app.ui.UiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @get:Rule
    val backendRule = BackendRule()

    /**
     * Puts a user carrying [token] into the session and starts the delete. It then idles the main
     * looper every 10 ms until the holder's uiState is UiState.Loading, and fails after 10 s.
     */
    private fun deleteAs(token: String): CurrentUserFlow {
        val session = GlobalContext.get().get<CurrentUserFlow>()
        session.handleEvent(CurrentUserEvent.UpdateEvent(CurrentUser(accountId = "a-1001", authToken = token)))
        val holder = GlobalContext.get().get<AccountStateHolder>()
        holder.deleteAccount()
        val end = System.currentTimeMillis() + 10_000
        while (holder.uiState.value !is UiState.Loading) {
            check(System.currentTimeMillis() < end) { "the delete did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return session
    }

    @Test
    fun aRefusedDeleteKeepsTheUserAndADoneOneSignsOut() {
        // Registers "t-1" for a-1001; "t-wrong" gets no row here.
        backendRule.backend.state.table("tokens") += json.createObjectNode().put("accessToken", "t-1").put("accountId", "a-1001")

        val refused = deleteAs("t-wrong")
        assertEquals("a-1001", refused.currentUser()?.accountId)
        assertEquals(1, backendRule.backend.state.table("customers").size)

        val done = deleteAs("t-1")
        assertEquals(null, done.currentUser())
        assertTrue(backendRule.backend.state.table("customers").isEmpty())
    }
}
