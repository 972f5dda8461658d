/*
 * Runs the onboarding that follows sign-up in MainActivity against the fake backend. It checks the
 * results in the backend's tables: the saved name, the registered push token, the membership and
 * the phone number. Most tests seed an account with newAccount and open the intro through its deep
 * link, while one signs up by phone from home first. tap waits for a text and clicks it. touch
 * also waits until the configuration fetched after a user change is ready, then touches the node's
 * centre.
 */
package intro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import app.storage.KeyValueStore
import kotlin.time.Duration
import kotlinx.coroutines.flow.first
import account.bankid.AccountRoute
import app.account.repository.CurrentUserFlow
import app.account.repository.CurrentUserFlow.CurrentUserEvent
import app.onboarding.OnboardingStorage
import app.push.PushTokenStore
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import navigation.DestinationBuilderUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/** The onboarding after sign-up (the intro graph), for a new account that signed up by phone. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * Named backend, so its fake server is reached as backend.backend.
     */
    private val backend = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    private fun tap(res: Int) = tap(app.getString(res))

    /**
     * Waits up to 30 seconds for the text before clicking, since each step appears only after its
     * own loading.
     */
    private fun tap(text: String) {
        compose.waitUntilAtLeastOneExists(hasText(text), 30_000)
        compose.onNodeWithText(text).performClick()
    }

    /** A new account that signed up by phone, signed in: no name yet, no membership. */
    private fun newAccount(phone: String? = "+46700000002"): ObjectNode {
        val customer = json.createObjectNode().put("accountId", "a-2002").put("email", "new@example.com").put("phone", phone)
        backend.backend.state.table("customers") += customer
        backend.backend.state.table("tokens") += json.createObjectNode().put("accessToken", "t-2").put("accountId", "a-2002")
        // Pushing the user into CurrentUserFlow signs the app in as a-2002 without a sign-in flow.
        // The token row lets the backend accept t-2 for that account.
        GlobalContext.get().get<CurrentUserFlow>()
            .handleEvent(CurrentUserEvent.UpdateEvent(CurrentUser(accountId = "a-2002", phone = phone, authToken = "t-2")))
        return customer
    }

    @Test
    fun aNewAccountGivesItsNameTurnsOnNotificationsAndBecomesAMember() {
        val customer = newAccount()
        val storage = GlobalContext.get().get<OnboardingStorage>()
        // The token FCM handed the app before the sign-up, when no account could register it.
        GlobalContext.get().get<PushTokenStore>().save("fcm-1")
        // Captured before launch so the wait below can see the token row appear.
        val pushTokens = backend.backend.state.table("push_tokens")
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://intro"), app, MainActivity::class.java)).use {
            tap(R.string.onboarding_get_started_button)
            // The name step shows once the get-started button has been handled.
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.first_name)), 30_000)
            compose.onNodeWithText(app.getString(R.string.first_name)).performTextInput("Nora")
            compose.onNodeWithText(app.getString(R.string.last_name)).performTextInput("Lind")
            tap(R.string.save)
            // The account has a phone number, so the phone step is left out.
            tap(R.string.onboarding_notifications_button)
            tap(R.string.onboarding_membership_button)
            // The last step stores the onboarding as completed, as the next sign-up reads it.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); storage.isCompleted() && pushTokens.isNotEmpty() }
        }
        // The name save changed the backend's customer row in place.
        assertEquals("Nora", customer.path("firstName").asText())
        // Exactly one push token row exists, and it pairs the new account with the token saved
        // before launch.
        assertEquals("a-2002 fcm-1", pushTokens.single().let { "${it["accountId"].asText()} ${it["token"].asText()}" })
        // Becoming a member adds an account entry with status ACTIVE.
        assertEquals("ACTIVE", customer.path("accounts").path(0).path("status").asText())
    }

    private fun touch(res: Int) = touch(app.getString(res))

    /** A touch at the centre of [text], once the configuration fetched for the last user change is ready. */
    private fun touch(text: String) {
        // touch waits for this store's observe to yield true, as well as for the text.
        val configuration = GlobalContext.get().get<KeyValueStore>()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { configuration.observe(Duration.INFINITE).first() } &&
                compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.waitForIdle()
        // Injects a touch at the centre of the first match instead of running its click action.
        compose.onAllNodesWithText(text).onFirst().performTouchInput { click(center) }
    }

    @Test
    fun aNewNumberSignsUpFromHomeAndRunsThroughTheOnboarding() {
        val storage = GlobalContext.get().get<OnboardingStorage>()
        ActivityScenario.launch(MainActivity::class.java).use {
            // The sign-up path from home: Register, the option given by that resource id, the
            // country, the number, and a request for a code.
            touch("Register")
            touch(app.getString(2131886245))
            touch("Sweden")
            compose.onNode(hasSetTextAction()).performTextInput("739998877")
            touch(R.string.phoneAuth_signup_get_code)
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.title_enter_dann_code)), 30_000)
            // The code is read from the backend's last phone_codes row, the one sent for this
            // number.
            compose.onNode(hasSetTextAction()).performTextInput(backend.backend.state.table("phone_codes").last().path("code").asText())
            touch(R.string.button_continue)
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.sign_up_email_label)), 30_000)
            compose.onNode(hasSetTextAction()).performTextInput("nora.lind@example.com")
            // Toggles the single toggleable node on the email step before submitting.
            compose.onNode(isToggleable()).performTouchInput { click(center) }
            touch(R.string.sign_up_enter_email_button)
            // Each step waits until the configuration fetched for the new user is ready again.
            touch(R.string.onboarding_get_started_button)
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.first_name)), 30_000)
            compose.onNodeWithText(app.getString(R.string.first_name)).performTextInput("Nora")
            compose.onNodeWithText(app.getString(R.string.last_name)).performTextInput("Lind")
            touch(R.string.save)
            touch(R.string.onboarding_notifications_button)
            touch(R.string.onboarding_membership_button)
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); storage.isCompleted() }
        }
        // The sign-up added the new customer as the table's last row.
        assertEquals("Nora", backend.backend.state.table("customers").last().path("firstName").asText())
    }

    /** From the intro's start: the name step saved, the phone step's sheet open with a Swedish number typed. */
    private fun typeAPhoneNumberInTheSheet() {
        // Only the first name is filled in before the name step is saved.
        tap(R.string.onboarding_get_started_button)
        compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.first_name)), 30_000)
        compose.onNodeWithText(app.getString(R.string.first_name)).performTextInput("Nora")
        tap(R.string.save)
        tap(R.string.onboarding_phone_cta)
        // Picks the +46 entry in the country list, and that prefix is stored with the number.
        tap("Sweden +46")
        compose.onNodeWithText(app.getString(R.string.phoneAuth_phone)).performTextInput("701112233")
    }

    @Test
    fun anAccountWithoutAPhoneNumberSavesOneInTheSheet() {
        val customer = newAccount(phone = null)
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://intro"), app, MainActivity::class.java)).use {
            typeAPhoneNumberInTheSheet()
            // The sheet opens half-way, its button below the screen's edge.
            compose.onAllNodesWithText(app.getString(R.string.onboarding_phone_cta)).onLast().performSemanticsAction(SemanticsActions.OnClick)
            tap(R.string.onboarding_notifications_button)
        }
        // "+46" followed by the nine typed digits 701112233.
        assertEquals("+46701112233", customer.path("phone").asText())
    }

    @Test
    fun aPhoneNumberThatFailedToSaveCanBeSavedAgain() {
        val customer = newAccount(phone = null)
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://intro"), app, MainActivity::class.java)).use {
            typeAPhoneNumberInTheSheet()
            // The sheet's button, below the step's own.
            val save = { compose.onAllNodesWithText(app.getString(R.string.onboarding_phone_cta)).onLast() }
            // With the backend stopped, the first save fails. The test waits until the sheet's
            // button is enabled again, restarts the backend at the API endpoint's address and
            // saves again.
            backend.backend.stop()
            save().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            // assertIsEnabled throws while the button is disabled, hence runCatching.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); runCatching { save().assertIsEnabled() }.isSuccess }
            backend.backend.start(app.getString(R.string.api_endpoint).toHttpUrl())
            save().performSemanticsAction(SemanticsActions.OnClick)
            tap(R.string.onboarding_notifications_button)
        }
        assertEquals("+46701112233", customer.path("phone").asText())
    }

    @Test
    fun theWhyWeAskLinkOpensThePrivacyPolicyAndTheStepStays() {
        newAccount()
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://intro"), app, MainActivity::class.java)).use {
            tap(R.string.onboarding_get_started_button)
            tap(R.string.why_we_ask)
            var opened: String? = null
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                // nextStartedActivity hands out each started intent once, so a link already found
                // is kept across later polls. The link is the data of the intent in EXTRA_INTENT.
                opened = shadowOf(app).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString ?: opened
                opened != null
            }
            assertEquals(app.getString(R.string.privacy_policy_url), opened)
            compose.waitForIdle()
            // The name step is still shown after the link has opened.
            compose.onNodeWithText(app.getString(R.string.first_name)).assertExists()
        }
    }

    @Test
    fun theAccountTabsMembershipScreenSignsTheAccountUp() {
        val customer = newAccount()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.tab_home)), 30_000)
            // Where the account tab's membership entry leads (AccountViewModel.navigateToMembership).
            runBlocking { GlobalContext.get().get<DestinationBuilderUseCase>().execute(AccountRoute.Membership) }
            tap(R.string.onboarding_membership_button)
            // Signing up adds exactly one account entry to the customer row.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); customer.path("accounts").size() == 1 }
        }
    }
}
