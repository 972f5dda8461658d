/*
 * Runs the app under Robolectric against the BackendRule backend and checks two re-authentication
 * paths. The first sends SecurityDestination.Reauthenticate through the navigation use case and
 * counts the codes the backend records in its phone_codes table. The second installs LegacyUser as
 * the Firebase user, whose first updateEmail fails with a recent-login error. It then changes the
 * email in the account settings, types the code the backend recorded and waits until the backend's
 * customers row holds the new email. Both tests sign in through backendRule before the activity
 * launches.
 */
package phoneauth

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import se.q8.backend.BackendRule
import se.q8.mobileapp.signIn
import se.q8.mobileapp.openTheAccountSettings
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import security.SecurityDestination

/** A signed-in user sent to re-authenticate gets one code on the code screen, and no new screen with another; an email change that needed it is saved after the code. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReauthenticationTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    /**
     * Kept in a field so the tests can sign in through it and read the backend's tables.
     */
    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    @Test
    fun theCodeScreenSendsOneCode() {
        val app = RuntimeEnvironment.getApplication()
        // The waits below read this table again on each poll, so it has to reflect codes sent
        // after this line.
        val codes = backendRule.backend.state.table("phone_codes")
        backendRule.signIn(CurrentUser(accountId = "a-1001", authToken = "t-1", phone = "+46701234567"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.tab_account)), 30_000)
            // Sent from the test thread; runBlocking returns once the route has been handed on.
            runBlocking { GlobalContext.get().get<DestinationBuilderUseCase>().execute(SecurityDestination.Reauthenticate) }
            compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.title_enter_dann_code)), 30_000)
            compose.waitUntil(30_000) { codes.isNotEmpty() }
            // The answer to the code screen's own request opens no second code screen, which would send another.
            runCatching { compose.waitUntil(3_000) { codes.size > 1 } }
        }
        // The 3-second wait above is expected to time out, and runCatching swallows the timeout; a
        // second code would end that wait early and make this count 2.
        assertEquals(1, codes.size)
    }

    /** A legacy (Firebase) account that refuses the first email change for want of a recent log-in. */
    private object LegacyUser : FirebaseUser() {
        /**
         * False until the first updateEmail, which fails with
         * FirebaseAuthRecentLoginRequiredException and sets it; every later call succeeds.
         */
        var refused = false
        override val uid = "legacy-8"
        /**
         * Answers every request with the same token, whose claims carry migrated set to true.
         */
        override fun getIdToken(forceRefresh: Boolean) = Tasks.forResult(GetTokenResult("id-token", mapOf("migrated" to true)))
        override fun updateEmail(email: String): Task<Void> = if (refused) Tasks.forResult(null)
            else Tasks.forException<Void>(FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN", "Log in again")).also { refused = true }
        /**
         * Deleting the account always succeeds.
         */
        override fun delete() = Tasks.forResult<Void>(null)
    }

    /**
     * Waits up to 30 seconds for the text, then touches the centre of the last node carrying it,
     * since a text may show on more than one node.
     */
    private fun touch(text: String) {
        compose.waitUntilAtLeastOneExists(hasText(text), 30_000)
        compose.onAllNodesWithText(text).onLast().performTouchInput { click(center) }
    }

    @Test
    fun anEmailChangeThatNeedsARecentLogInIsSavedAfterTheCode() {
        val app = RuntimeEnvironment.getApplication()
        // Set before launch so the app finds this user; the finally block signs it out so the user
        // does not carry over into the other test.
        FirebaseAuth.getInstance().currentUser = LegacyUser
        backendRule.signIn(CurrentUser(accountId = "a-1001", email = "anna.berg@example.com", authToken = "t-1", phone = "+46701234567"))
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                touch(app.getString(R.string.tab_account))
                compose.openTheAccountSettings()
                touch(app.getString(R.string.account_info_account))
                // The email's edit link, the second of the three.
                compose.waitUntilAtLeastOneExists(hasText("anna.berg@example.com"), 30_000)
                // Several edit links share this text, and index 1 picks the email's.
                compose.onAllNodesWithText(app.getString(2131886269))[1].performTouchInput { click(center) }
                compose.waitUntilAtLeastOneExists(hasSetTextAction(), 30_000)
                // Replaces the field's whole text rather than appending to it.
                compose.onNode(hasSetTextAction()).performTextReplacement("anna@example.org")
                touch(app.getString(R.string.save))
                // The code goes to the session's phone, which the code screen names.
                compose.waitUntilAtLeastOneExists(hasText(app.getString(R.string.continue_verification_sub_titleFormat, "+46701234567")), 30_000)
                // The last row of phone_codes is the code just sent for this re-authentication.
                compose.onNode(hasSetTextAction()).performTextInput(backendRule.backend.state.table("phone_codes").last().path("code").asText())
                touch(app.getString(R.string.button_continue))
                // After the right code, the change that it interrupted goes on to the backend.
                val customer = backendRule.backend.state.table("customers").first()
                // Idles the main looper on each poll so pending main-thread work runs; the test
                // passes once the backend's stored email is the new one.
                compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); customer.path("email").asText() == "anna@example.org" }
            }
        } finally {
            FirebaseAuth.getInstance().signOut()
        }
    }
}
