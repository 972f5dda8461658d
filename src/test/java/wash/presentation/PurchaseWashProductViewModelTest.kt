/*
 * Checks that a failed wash purchase reports a message chosen by the backend's status code. It
 * loops over two status codes. Each pass injects an error with that code on the station, builds a
 * view model, fills in product, plate and card, prepares the purchase, and then waits until the
 * shared message flow holds the expected string resource.
 */
package wash.presentation

import app.payments.model.CardBrand
import app.payments.model.CardModel
import app.wash.WashRepository
import app.wash.awaitMain
import app.wash.loadWashKoin
import com.google.android.gms.maps.model.LatLng
import datasource.SubscriptionRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import se.q8.backend.BackendRule
import se.q8.mobileapp.R
import ui.UiText

@RunWith(RobolectricTestRunner::class)
class PurchaseWashProductViewModelTest {
    @get:Rule
    val backendRule = BackendRule()

    @Before
    fun setUp() = loadWashKoin(backendRule.backend)

    @Test
    fun statusCodesOfAFailedPurchaseHaveTheirOwnMessages() {
        val product = runBlocking {
            // Throws if the offers for this position and code contain no single wash.
            GlobalContext.get().get<WashRepository>().getWashOffers(LatLng(63.399, 13.081), "F24").singleWashes.first()
        }
        val washStation = backendRule.backend.state.find("wash_offers", "101", "stationId")!!
        // Read as a StateFlow so its current value can be polled; the cast fails if observe
        // returns another kind of Flow.
        val messages = GlobalContext.get().get<SubscriptionRepository>().observe() as StateFlow
        for ((statusCode, message) in listOf(171 to R.string.error_generic_http_403, 136 to R.string.payment_generic_error)) {
            // putObject replaces the previous pass's error, and the HTTP code stays 400, so only
            // the status code differs: first 171, then 136.
            washStation.putObject("error").put("httpCode", 400).put("statusCode", statusCode).put("message", "refused")
            val vm = GlobalContext.get().get<PurchaseWashProductViewModel>()
            vm.selectedProduct.value = product
            vm.washFormModel.update("ABC123")
            vm.selectPaymentMethod(CardModel.EmvCardEntry("card-visa", "**** 4242", "08/29", "", CardBrand.VISA), revise = false)

            vm.preparePurchase()
            // The flow keeps the first pass's message, so the test waits on the exact resource id
            // rather than on any message.
            awaitMain { (messages.value?.message as? UiText.ResourceText)?.resourceId == message }

            assertEquals("statusCode $statusCode", message, (messages.value!!.message as UiText.ResourceText).resourceId)
        }
    }
}
