/*
 * Opens the payment gate from My cards, taps the add-card action, and checks at the backend that a
 * debit card was registered and that its prepared registration was cleared.
 */
package app.payments.ui

import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.events3.CardEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.q8.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class AddBankCardTest {
    /**
     * Order 0 makes the backend the outer rule, so it is running before the composition starts and
     * stays up until the composition is torn down.
     */
    @get:Rule(order = 0)
    val backendRule = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aBankCardIsRegisteredThroughTheCardSdkUnderThePreparedTransactionAndThenActivated() {
        compose.setContent { PaymentGateScreens.PaymentGateScreen(CardEvent.EntrySource.MY_CARDS, Modifier) }

        compose.onNodeWithText("0x7f1202dd").performClick()

        val cards = backendRule.backend.state.table("payment_methods")
        // Polls for up to 10 real seconds, idling the main looper 50 ms at a time, until
        // payment_methods holds three rows; the assertions run once the deadline passes either
        // way.
        val end = System.currentTimeMillis() + 10_000
        while (cards.size < 3 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        // The backend activates only a transaction it prepared, and then forgets the preparation.
        assertEquals("emv_debit", cards.last().path("type").asText())
        assertEquals(emptyList<Any>(), backendRule.backend.state.table("emv_registrations"))
    }
}
