/*
 * Signs in against the fake backend and opens MainActivity through the vouchers deep link. It
 * checks that both voucher titles are listed and that clicking one shows its description.
 */
package app.vouchers

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.backend.BackendRule
import se.q8.mobileapp.signIn
import se.q8.mobileapp.LocationGranted
import se.q8.mobileapp.MainActivity

/** A signed-in user's vouchers link lists the backend's active vouchers; one opens its sheet with its description. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class VouchersScreenTest {
    private val compose = createEmptyComposeRule(Dispatchers.Main)

    private val backendRule = BackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backendRule).around(LocationGranted).around(compose)

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theVouchersLinkListsTheUsersVouchersAndOneOpensItsSheet() {
        backendRule.signIn()
        // An explicit ACTION_VIEW intent to MainActivity carrying the vouchers URI. use closes the
        // scenario at the end.
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://vouchers"), app, MainActivity::class.java)).use {
            compose.waitUntilAtLeastOneExists(hasText("Coffee of your choice"), 30_000)
            compose.onNodeWithText("50 öre off per litre").assertExists()
            // Runs the node's click action directly, so it does not depend on where the item lies
            // on screen.
            compose.onNodeWithText("Coffee of your choice").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntilAtLeastOneExists(hasText("One hot drink from the vending machine."), 30_000)
        }
    }
}
