package app.home

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import app.network.interceptors.AuthTokenProvider
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import se.q8.backend.BackendRule

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule(order = 0)
    val backendRule = BackendRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    // Signed out: the account area's token provider is not in the app's modules yet.
    @Before
    fun signedOut() = loadKoinModules(module {
        single<AuthTokenProvider> {
            object : AuthTokenProvider {
                override fun getAccessToken(): String? = null
                override fun getRefreshToken(): String? = null
                override fun refreshToken() = Unit
            }
        }
    })

    private fun list() = compose.onNode(hasScrollAction())

    @Test
    fun `signed out and without location, home offers log-in, the service tiles and the stations`() {
        compose.setContent { HomeScreen(koinViewModel()) }

        compose.onNodeWithText("Log in").assertExists()
        compose.onNodeWithText("0x7f120142").assertExists()
        // The features come last, once they have loaded.
        compose.waitUntil(10_000) { runCatching { list().performScrollToNode(hasText("Show stations")) }.isSuccess }
        list().performScrollToNode(hasText("Looking for a station?"))
        list().performScrollToNode(hasText("0x7f120144"))
    }
}
