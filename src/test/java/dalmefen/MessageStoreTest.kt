/*
 * Uses the store and use cases from the app's Koin graph to check two things. A shown message
 * survives the dismissal of a different request. It is cleared, with its dismiss action run once,
 * only when that same request is dismissed.
 */
package dalmefen

import dalmefen.usecase.DismissDalmeFenUseCase
import dalmefen.usecase.ShowDalmeFenUseCase
import datasource.SubscriptionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import message.MessageRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import ui.UiText

/**
 * The in-app message store and its use cases, as the started app defines them in Koin.
 */
@RunWith(RobolectricTestRunner::class)
class MessageStoreTest {
    private val koin = GlobalContext.get()

    @Test
    fun `a shown message stays until that message is dismissed, which runs its dismiss action`() = runBlocking {
        var dismissed = 0
        // The dismiss action counts its runs, which shows that dismissing the other message did
        // not run it.
        val shown = MessageRequest(UiText.PlainText("Saved")) { dismissed++ }
        val store = koin.get<SubscriptionRepository>()

        koin.get<ShowDalmeFenUseCase>().execute(shown)
        koin.get<DismissDalmeFenUseCase>().execute(MessageRequest(UiText.PlainText("Other")))
        assertEquals(shown, store.observe().first())
        assertEquals(0, dismissed)

        koin.get<DismissDalmeFenUseCase>().execute(shown)
        assertNull(store.observe().first())
        assertEquals(1, dismissed)
    }
}
