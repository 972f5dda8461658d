package se.q8.mobileapp.features.push

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.account.repository.CurrentUserFlow
import app.wash.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.backend.BackendRule
import se.q8.backend.json
import se.q8.mobileapp.features.account.domain.model.CurrentUser

@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {
    @get:Rule
    val backendRule = BackendRule()

    private val tokens get() = backendRule.backend.state.table("push_tokens")

    init {
        // As on a device, the app runs in the process named after its package: WorkManager runs
        // work at once only there (Robolectric leaves the name unset).
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUserOnly() {
        // FCM hands the app a token. Signed out, the registration work ends without a call.
        Robolectric.setupService(FcmService::class.java).onNewToken("fcm-1")
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        awaitMain { work.getWorkInfosForUniqueWork("register_push_token").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(0, tokens.size)

        backendRule.backend.state.table("tokens") += json.createObjectNode().put("accessToken", "access-push").put("accountId", "a-1001")
        GlobalContext.get().get<CurrentUserFlow>().handleEvent(
            CurrentUserFlow.CurrentUserEvent.UpdateEvent(CurrentUser(accountId = "a-1001", authToken = "access-push"))
        )
        Robolectric.setupService(FcmService::class.java).onNewToken("fcm-2")
        awaitMain { tokens.isNotEmpty() }
        assertEquals(listOf("a-1001 android fcm-2"), tokens.map { "${it["accountId"].asText()} ${it["platform"].asText()} ${it["token"].asText()}" })
    }
}
