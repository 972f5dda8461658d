/*
 * Drives the real main activity under Robolectric, with a fake backend and granted location,
 * through the wallet reached from the account tab. Each test launches the app, clicks through
 * screens by visible text and waits up to 30 s at each step. It then checks either the screen or
 * the backend and repository state behind it. The backend rule must be in place before the
 * activity starts, and most tests sign in before launching.
 */
package wallet

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import app.payments.model.CardGroup
import app.payments.repository.PaymentMethodsRepository
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.backend.BackendRule
import se.q8.mobileapp.signIn
import se.q8.mobileapp.openTheAccountSettings
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R

/** The wallet as a signed-in user opens it: the account settings' payment methods lists the backend's cards, and a card's sheet deletes it, the fleet card moved up keeping its biometry row. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class WalletFromAccountTest {
    /**
     * Compose rule with no content of its own; it attaches to whatever the launched activity
     * shows, with its effects run on the main dispatcher.
     */
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    private val backendRule = BackendRule()

    /**
     * Outermost first: the backend is up before location is granted and the compose rule starts,
     * and it is torn down last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    /**
     * Used only to resolve string resources, so lookups follow the configured locale.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun paymentMethodsListTheUsersCards() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Here sign-in happens after launch, so the test waits for the account tab label to
            // appear before signing in.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.tab_account)), 30_000)
            backendRule.signIn()
            touch(app.getString(R.string.tab_account))
            // The account header's settings button opens the account settings.
            compose.openTheAccountSettings()
            touch(app.getString(R.string.all_payment_methods))
            compose.waitUntilAtLeastOneExists(hasText("Everyday card", substring = true), 30_000)
        }
    }

    @Test
    fun aCardsSheetDeletesTheCard() {
        // Signing in before launch lets the app start already signed in.
        backendRule.signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_account))
            touch(app.getString(R.string.biometry_settings_title))
            // The fleet card below it has its biometry row.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.string_fund_wallet)), 30_000)
            touch("Everyday card")
            // The sheet's title, and its delete button by its word.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(2131886814)), 30_000)
            touch(app.getString(R.string.lbl_delete))
            // Checks the backend first: the test passes this line only after the card-visa row is
            // gone from payment_methods, and only then does it check the screen.
            compose.waitUntil(30_000) { backendRule.backend.state.find("payment_methods", "card-visa") == null }
            compose.waitUntilDoesNotExist(hasText("Everyday card"), 30_000)
            // The fleet card, moved up into the deleted card's place, keeps its biometry row.
            compose.waitForIdle()
            compose.onNodeWithText(app.getString(R.string.string_fund_wallet)).assertExists()
        }
    }

    @Test
    fun aFleetCardsSheetForgetsThePinKeptBehindBiometry() {
        backendRule.signIn()
        // Resolved from the global Koin context.
        val cards = GlobalContext.get().get<PaymentMethodsRepository>()
        // Seeds a biometry entry for card-fleet before launch, so its sheet has a PIN to forget.
        cards.refreshBiometry(CardGroup("card-fleet", "1234"))
        ActivityScenario.launch(MainActivity::class.java).use {
            touch(app.getString(R.string.tab_account))
            touch(app.getString(R.string.biometry_settings_title))
            // Relies on the backend's fleet card being shown masked as "**** 5678".
            touch("**** 5678")
            touch(app.getString(R.string.card_forget_pin))
            // Passes once the repository no longer returns an entry for card-fleet.
            compose.waitUntil(30_000) { cards.getBiometry("card-fleet") == null }
        }
    }

    /**
     * Waits for the text, lets composition settle, then clicks the centre of the first matching
     * node; taking the first avoids failing when the text appears on more than one node.
     */
    private fun touch(text: String) {
        compose.waitUntilAtLeastOneExists(hasText(text), 30_000)
        compose.waitForIdle()
        compose.onAllNodesWithText(text).onFirst().performTouchInput { click(center) }
    }
}
