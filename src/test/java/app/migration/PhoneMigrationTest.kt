package app.migration

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.account.repository.CurrentUserFlow
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity
import se.q8.mobileapp.R

/** A user still signed in to a legacy (Firebase) account is sent to the migration and migrates by phone. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneMigrationTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)
    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    /** The account an older app version signed in, not migrated yet (no "migrated" claim). */
    private object LegacyUser : FirebaseUser() {
        override val uid = "legacy-7"
        override fun getIdToken(forceRefresh: Boolean) = Tasks.forResult(GetTokenResult("id-token", emptyMap()))
        override fun updateEmail(email: String) = Tasks.forResult<Void>(null)
        override fun delete() = Tasks.forResult<Void>(null)
    }

    @After
    fun signOutLegacyUser() = FirebaseAuth.getInstance().signOut()

    private fun waitFor(text: String) = compose.waitUntilAtLeastOneExists(hasText(text), 30_000)

    @Test
    fun aLegacyUserMigratesViaPhone() {
        FirebaseAuth.getInstance().currentUser = LegacyUser
        ActivityScenario.launch(MainActivity::class.java).use {
            // The migration's start: on via phone, or to the data-loss warning.
            waitFor(app.getString(R.string.settings_button))
            compose.onNodeWithText(app.getString(R.string.continue_button)).performClick()
            // The number (its button, 2131886525), in a country picked from the backend's list instead
            // of the fallback dial code (2131886245).
            waitFor(app.getString(2131886525))
            compose.onNodeWithText(app.getString(2131886245)).performClick()
            waitFor("Sweden")
            // Clicked through its semantics: a touch can land beside the row while the sheet still slides up.
            compose.onAllNodesWithText("Sweden").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            waitFor("+46")
            compose.onNode(hasSetTextAction()).performTextInput("709999999")
            compose.onNodeWithText(app.getString(2131886525)).performClick()
            // The code sent by SMS, as the user reads it.
            waitFor(app.getString(R.string.title_enter_dann_code))
            val code = backendRule.backend.state.table("phone_codes").last().path("code").asText()
            compose.onNode(hasSetTextAction()).performTextInput(code)
            compose.onNodeWithText(app.getString(R.string.button_continue)).performClick()
            // A new number: the migration's email form.
            waitFor(app.getString(R.string.sign_up_enter_email_button))
            compose.onNode(hasSetTextAction()).performTextInput("legacy@example.com")
            compose.onNodeWithText(app.getString(R.string.sign_up_enter_email_button)).performClick()
            compose.waitUntil(30_000) { GlobalContext.get().get<CurrentUserFlow>().currentUser()?.accountId != null }
        }
        val signUp = backendRule.backend.received.last { it.path!!.endsWith("auth/phone/signup") }
        val body = json.readTree(signUp.body.readUtf8())
        assertEquals("+46709999999", body.path("phone").asText())
        assertEquals(true, body.path("needsMigration").asBoolean())
        assertEquals("legacy-7", body.path("firebaseAppInstanceId").asText())
        val customer = backendRule.backend.state.table("customers").last()
        assertEquals("legacy@example.com", customer.path("email").asText())
    }
}
