/*
 * Checks that a route handed to the Koin graph's DestinationBuilderUseCase reaches the onNext
 * handler of the NavigationUseCase from that same graph within five seconds.
 */
package navigation

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationBusTest {
    @Test
    fun `a route sent from anywhere reaches the navigation host's handler`() = runBlocking {
        val koin = GlobalContext.get()
        val received = CompletableDeferred<NavRoute>()
        val handler = koin.get<NavigationUseCase>()
        // The handler is collecting before the route is sent, and received completes with the
        // first route it passes on.
        handler.launchIn(this) { onNext = { received.complete(it) } }

        koin.get<DestinationBuilderUseCase>().execute(ResetSignal)

        assertEquals(ResetSignal, withTimeout(5_000) { received.await() })
        // Stops the collector launched in this scope; runBlocking would otherwise wait for it and
        // never return.
        coroutineContext.cancelChildren()
    }
}
