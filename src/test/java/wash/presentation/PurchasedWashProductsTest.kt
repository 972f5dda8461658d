package wash.presentation

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.q8.backend.BackendRule
import se.q8.mobileapp.signIn
import se.q8.backend.json
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.standAt
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.touch
import se.q8.mobileapp.R

/** Signed in with a wash bought, the home's wash tile opens the purchased products, one's details, and from there the offers; the home's card opens the details too, with the card it is paid with or, when the backend does not know that card, the payment unconfirmed. Back leads from the details to the list and from the list out of the flow; the tile after the card's details opens the list too; washes moved from the old app join the list; a card changed in its sheet shows in the details; a cancelled subscription shows as finished; a refused purchase can be slid again, and its receipt shows the price paid. Back from the offers leaves the flow at once; the third return from an offer's details asks for a rating over the offers; a second purchase in one visit starts on a blank plate step and pays its own product's price, which its confirm step shows (beside the list price for a campaign). */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PurchasedWashProductsTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signInWithAWashBought() {
        backendRule.backend.state.table("wash_products") += json.readTree(
            """{"accountId": "a-1001", "id": 1, "cardId": "card-visa", "transactionId": "w-1", "name": "Wash every month",
               "price": {"currency": "SEK", "value": 299.0}, "type": "SUBSCRIPTION", "date": "2026-12-01T10:00:00Z", "licensePlate": "ABC123",
               "subscription": {"id": "s-1", "state": "VALID", "usedCount": 2, "expiryDate": "2026-12-31T10:00:00Z", "isCancelled": false}}"""
        ) as com.fasterxml.jackson.databind.node.ObjectNode
        backendRule.signIn()
        standAt { LatLng(63.399, 13.081) }
    }

    /** Scrolls home to its wash tile and touches it. */
    private fun touchTheWashTile() {
        compose.waitUntilAtLeastOneExists(hasScrollToNodeAction(), 30_000)
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
        compose.onNodeWithText(app.getString(2131886404)).performTouchInput { click(center) }
    }

    @Test
    fun theWashTileListsThePurchasedProductsAndOffersMore() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886402)), 30_000)
            compose.waitUntilAtLeastOneExists(hasScrollToNodeAction(), 30_000)
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
            compose.onNodeWithText(app.getString(2131886404)).performClick()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.purchased_products)), 30_000)
            compose.onNodeWithText("Subscription - Wash every month").assertExists()
            compose.onNodeWithText(app.getString(R.string.txt_active)).assertExists()
            // The product opens its details with the card it is paid with; back returns to the list.
            compose.onNodeWithText("Subscription - Wash every month", substring = true).performClick()
            compose.waitUntilAtLeastOneExists(hasText("Everyday card", substring = true), 30_000)
            compose.onNodeWithText(app.getString(R.string.label_payment_method)).assertExists()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.buy_car_wash)), 30_000)
            // The old app's washes for a licence plate move here and open in the details.
            compose.onNodeWithText(app.getString(R.string.wash_transfer_card_text)).performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.wash_transfer_text)), 30_000)
            compose.onNode(hasSetTextAction()).performTextInput("xyz 789")
            compose.onNodeWithText(app.getString(R.string.wash_transfer_button)).performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText("Wash card 5"), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.buy_car_wash)), 30_000)
            // The list holds the moved washes.
            compose.waitForIdle()
            compose.onNodeWithText("Wash card 5", substring = true).assertExists()
            // Buying another opens the nearest station's offers; one of them opens its details.
            compose.onNodeWithText(app.getString(R.string.buy_car_wash)).performClick()
            compose.waitUntilAtLeastOneExists(hasText("Basic wash"), 30_000)
            compose.onNodeWithText("Basic wash").performClick()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.get_started)), 30_000)
        }
    }

    @Test
    fun backFromAPurchasesDetailsReachesTheListAndBackFromThereLeavesTheFlow() {
        ActivityScenario.launch(MainActivity::class.java).use {
            touchTheWashTile()
            compose.waitUntilAtLeastOneExists(hasText("Subscription - Wash every month"), 30_000)
            compose.onNodeWithText("Subscription - Wash every month").performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText("Everyday card"), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Everyday card")).fetchSemanticsNodes().isEmpty() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.purchased_products)), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(app.getString(R.string.purchased_products))).fetchSemanticsNodes().isEmpty() }
            compose.waitForIdle()
            compose.onNodeWithText(app.getString(2131886404)).assertExists()
        }
    }

    @Test
    fun theHomeCardOpensThePurchasedWashsDetails() {
        (backendRule.backend.state.find("payment_methods", "card-fleet")!!.path("data") as com.fasterxml.jackson.databind.node.ObjectNode).put("customName", "Company card")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText("Wash every month"), 30_000)
            compose.onNodeWithText("Wash every month").performClick()
            compose.waitUntilAtLeastOneExists(hasText("Everyday card", substring = true), 30_000)
            // Its card is changed in the sheet of cards; the details show the new card.
            compose.onNodeWithText("Everyday card").performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText("Company card"), 30_000)
            compose.onNodeWithText("Company card").performTouchInput { click(center) }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Everyday card")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Company card").assertExists()
            // The subscription's cancel link opens the cancel sheet for it.
            compose.onNodeWithText(app.getString(2131887234)).performClick()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.cancel_subscription_title)), 30_000)
        }
    }

    @Test
    fun thePaymentMethodInThePurchasedWashsDetailsSpansTheCard() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.touch("Wash every month")
            compose.waitUntilAtLeastOneExists(hasText("Everyday card", substring = true), 30_000)
            compose.onNodeWithText("Everyday card").assertWidthIsAtLeast(200.dp)
        }
    }

    @Test
    fun theWashTileAfterTheHomeCardsDetailsOpensThePurchasedProducts() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText("Wash every month"), 30_000)
            compose.onNodeWithText("Wash every month").performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText("Everyday card", substring = true), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Everyday card", substring = true)).fetchSemanticsNodes().isEmpty() }
            touchTheWashTile()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.purchased_products)), 30_000)
        }
    }

    @Test
    fun aCancelledSubscriptionShowsAsCancelledInItsDetailsAndTheList() {
        ActivityScenario.launch(MainActivity::class.java).use {
            touchTheWashTile()
            compose.waitUntilAtLeastOneExists(hasText("Subscription - Wash every month"), 30_000)
            compose.onNodeWithText("Subscription - Wash every month").performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131887234)), 30_000)
            compose.onNodeWithText(app.getString(2131887234)).performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.cancel_subscription_button)), 30_000)
            compose.onNodeWithText(app.getString(R.string.cancel_subscription_button)).performTouchInput { click(center) }
            // The feedback sent, the details show the subscription without its cancel link, and the list shows it finished.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.wash_feedback_reason_other)), 30_000)
            compose.onNodeWithText(app.getString(R.string.wash_feedback_reason_other)).performTouchInput { click(center) }
            compose.onNodeWithText(app.getString(R.string.feedback_screen_submit)).performTouchInput { click(center) }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(app.getString(R.string.feedback_screen_submit))).fetchSemanticsNodes().isEmpty() }
            compose.waitForIdle()
            compose.onNodeWithText(app.getString(2131887234)).assertDoesNotExist()
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.txt_finished)), 30_000)
        }
    }

    @Test
    fun aCardThatTheBackendDoesNotKnowLeavesThePaymentUnconfirmed() {
        backendRule.backend.state.table("wash_products").first().put("cardId", "card-gone")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText("Wash every month"), 30_000)
            compose.onNodeWithText("Wash every month").performClick()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.text_error_confirm_wash_payment_payload, "w-1")), 30_000)
        }
    }

    @Test
    fun aSubscriptionBoughtWithTheBankCardShowsInTheSummaryAndItsDetails() {
        backendRule.backend.state.table("wash_products").clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasScrollToNodeAction(), 30_000)
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(app.getString(2131886404)))
            compose.onNodeWithText(app.getString(2131886404)).performClick()
            // With nothing bought yet, the wash opens on the offers.
            compose.waitUntilAtLeastOneExists(hasText("Wash every month"), 30_000)
            compose.onNodeWithText("Wash every month").performClick()
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.get_started)), 30_000)
            // The button lies under the bottom bar, where a touch would open the stations.
            compose.onNodeWithText(app.getString(R.string.get_started)).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
            compose.onNode(hasSetTextAction()).performTextInput("ABC123")
            compose.onNodeWithText(app.getString(R.string.payment_method_continue)).performClick()
            compose.waitUntilAtLeastOneExists(hasText("Everyday card"), 30_000)
            compose.onNodeWithText("Everyday card").performSemanticsAction(SemanticsActions.OnClick)
            // The purchase is confirmed by sliding the thumb along the track, from its left end.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.product_summary_confirm)), 30_000)
            val track = compose.onNodeWithText(app.getString(R.string.product_summary_confirm)).fetchSemanticsNode().boundsInRoot.center.y
            // A purchase that the station refuses (status 136) leaves the slider for a second try.
            val station = backendRule.backend.state.find("wash_offers", "101", "stationId")!!
            station.putObject("error").put("httpCode", 400).put("statusCode", 136).put("message", "refused")
            compose.onRoot().performTouchInput { swipe(Offset(64.dp.toPx(), track), Offset(width - 40.dp.toPx(), track), 500) }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.payment_generic_error)), 30_000)
            station.remove("error")
            compose.waitForIdle()
            compose.onRoot().performTouchInput { swipe(Offset(64.dp.toPx(), track), Offset(width - 40.dp.toPx(), track), 500) }
            // The summary shows what was paid for; closed, the new purchase opens with the card it is paid with.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.total_price, "149.50 SEK")), 30_000)
            compose.onNodeWithText("Wash every month").assertExists()
            // Its receipt shows the price paid, not the list price.
            compose.onNodeWithText(app.getString(R.string.car_wash_view_receipt)).performTouchInput { click(center) }
            compose.waitUntilAtLeastOneExists(hasText("149.50 SEK"), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("149.50 SEK")).fetchSemanticsNodes().isEmpty() }
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.purchased_products)), 30_000)
            compose.waitForIdle()
            compose.onNodeWithText("Wash every month", substring = true).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntilAtLeastOneExists(hasText("Everyday card", substring = true), 30_000)
        }
    }

    @Test
    fun aSecondPurchaseInOneVisitStartsOnABlankPlateStepAndPaysItsOwnPrice() {
        backendRule.backend.state.table("wash_products").clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            touchTheWashTile()
            // A single wash first, then, from the purchased list it closes to, the monthly subscription.
            listOf(Triple("Basic wash", "149.00 SEK", null), Triple("Wash every month", "149.50 SEK", "299.00 SEK")).forEach { (product, paid, listPrice) ->
                compose.waitUntilAtLeastOneExists(hasText(product), 30_000)
                compose.onNodeWithText(product).performTouchInput { click(center) }
                compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.get_started)), 30_000)
                compose.onNodeWithText(app.getString(R.string.get_started)).performTouchInput { click(center) }
                // Each purchase opens on the plate step, its plate empty (Continue waits for one).
                compose.waitUntilAtLeastOneExists(hasText(app.getString(2131887294)), 30_000)
                compose.onNodeWithText(app.getString(R.string.payment_method_continue)).assertIsNotEnabled()
                compose.onNode(hasSetTextAction()).performTextInput("AAA111")
                compose.onNodeWithText(app.getString(R.string.payment_method_continue)).performTouchInput { click(center) }
                compose.waitUntilAtLeastOneExists(hasText("Everyday card"), 30_000)
                compose.onNodeWithText("Everyday card").performTouchInput { click(center) }
                compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.product_summary_confirm)), 30_000)
                // The step shows the price to be paid; with a campaign, the list price beside it as the regular price.
                compose.onNodeWithText(paid).assertExists()
                if (listPrice != null) compose.onNodeWithText(app.getString(R.string.regular_price, listPrice)).assertExists()
                else compose.onNodeWithText(app.getString(R.string.regular_price, ""), substring = true).assertDoesNotExist()
                val track = compose.onNodeWithText(app.getString(R.string.product_summary_confirm)).fetchSemanticsNode().boundsInRoot.center.y
                compose.onRoot().performTouchInput { swipe(Offset(64.dp.toPx(), track), Offset(width - 40.dp.toPx(), track), 500) }
                compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.total_price, paid)), 30_000)
                // The summary's X (its first control) closes it to the purchased list.
                compose.onAllNodes(hasClickAction()).onFirst().performTouchInput { click(center) }
                compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.buy_car_wash)), 30_000)
                compose.onNodeWithText(app.getString(R.string.buy_car_wash)).performTouchInput { click(center) }
            }
        }
    }

    @Test
    fun backFromTheOffersLeavesTheFlowAtOnce() {
        backendRule.backend.state.table("wash_products").clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            touchTheWashTile()
            compose.waitUntilAtLeastOneExists(hasText("Basic wash"), 30_000)
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886404)), 30_000)
        }
    }

    @Test
    fun theThirdReturnFromAnOffersDetailsAsksForARatingOverTheOffers() {
        backendRule.backend.state.table("wash_products").clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            touchTheWashTile()
            repeat(3) { _ ->
                compose.waitUntilAtLeastOneExists(hasText("Basic wash"), 30_000)
                compose.onNodeWithText("Basic wash").performTouchInput { click(center) }
                compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.get_started)), 30_000)
                it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
                compose.waitUntil(30_000) { compose.onAllNodes(hasText(app.getString(R.string.get_started))).fetchSemanticsNodes().isEmpty() }
            }
            // The prompt shows over the offers; Rate app opens the store's page and closes it.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.rating_rate_app)), 30_000)
            compose.onNodeWithText(app.getString(R.string.rating_rate_app)).performTouchInput { click(center) }
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(app.getString(R.string.rating_rate_app))).fetchSemanticsNodes().isEmpty() }
            assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
            compose.onNodeWithText("Basic wash").assertExists()
        }
    }
}
