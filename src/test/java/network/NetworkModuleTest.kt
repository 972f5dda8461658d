/*
 * Runs the OkHttpClient that the app's Koin graph provides against a local MockWebServer, and
 * checks the headers it adds, how it answers a 401 and when a 410 sets the update flag. Before
 * each test the server starts and a Koin module makes the Tokens fake the AuthTokenProvider, so
 * the client sends and refreshes the test's own tokens. The server hands out enqueued responses in
 * order, and takeRequest returns requests in the order they came, which the assertions rely on.
 */
package network

import android.os.Build
import app.network.interceptors.AuthTokenProvider
import app.network.interceptors.ForceUpdateState
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.q8.mobileapp.R

/**
 * The HTTP stack as the started app defines it in Koin, against a local server.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val server = MockWebServer()

    /** The session's tokens; a refresh hands out the next one. */
    private class Tokens : AuthTokenProvider {
        // Starts as token-1; refreshToken counts the call and switches it to token-2, so each
        // request's header shows whether a refresh happened before it.
        var access = "token-1"
        var refreshes = 0
        override fun getAccessToken(): String? = access
        override fun getRefreshToken(): String? = "refresh"
        override fun refreshToken() {
            refreshes++
            access = "token-2"
        }
    }

    private val tokens = Tokens()

    @Before
    fun setUp() {
        server.start()
        // Makes tokens the AuthTokenProvider that the Koin graph hands out during the test.
        loadKoinModules(module { single<AuthTokenProvider> { tokens } })
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Sends a GET for path to the local server and waits for the answer; closing it frees the
     * connection for the next call.
     */
    private fun call(path: String) =
        GlobalContext.get().get<OkHttpClient>().newCall(Request.Builder().url(server.url(path)).build()).execute().close()

    @Test
    fun `a call carries the app headers, the service key and the bearer token`() {
        server.enqueue(MockResponse().setBody("{}"))
        call("/v2/stations")

        val request = server.takeRequest()
        val context = RuntimeEnvironment.getApplication()
        assertEquals(GlobalContext.get().get<String>(named("X-App-Instance")), request.getHeader("X-App-Instance"))
        assertEquals("Android", request.getHeader("X-App-Platform"))
        assertEquals(Build.VERSION.RELEASE, request.getHeader("X-App-Platform-Version"))
        assertEquals("6.6.1+1288", request.getHeader("X-App-Version-Code"))
        // The transaction id is expected to be 36 characters long, the length of a hyphenated UUID
        // string.
        assertEquals(36, request.getHeader("X-Transaction-Id")!!.length)
        assertEquals(context.getString(R.string.service_key), request.getHeader("x-app-service-key"))
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
        // The API base is the configured endpoint with v2/ appended.
        assertEquals(
            context.getString(R.string.api_endpoint) + "v2/",
            GlobalContext.get().get<String>(named("API_ENDPOINT")),
        )
    }

    @Test
    fun `a 401 refreshes the token once and repeats the call with the new one`() {
        // The first answer is a 401 and the second a success, so exactly two requests are
        // expected: the original and its repeat.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("{}"))
        call("/v2/user")

        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer token-2", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun `a 401 after another call already refreshed repeats the call with that token and no second refresh`() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("{}"))
        // Another call refreshes the token while this one waits for its 401.
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { chain -> chain.proceed(chain.request()).also { tokens.access = "token-2" } }
            .build()
        client.newCall(Request.Builder().url(server.url("/v2/user")).build()).execute().close()

        assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer token-2", server.takeRequest().getHeader("Authorization"))
        // The repeat carried token-2 although refreshToken was never called: the client used the
        // token that had changed under it.
        assertEquals(0, tokens.refreshes)
    }

    private fun errorBody(statusCode: Int) =
        """{"statusCode":$statusCode,"errorMessage":"Gone","timestamp":"2025-01-01T10:00:00Z","transactionId":"t-1"}"""

    @Test
    fun `only a 410 with status 410314 asks for an update`() {
        // Fetched once, and the flag on this same instance is read after each call.
        val forceUpdate = GlobalContext.get().get<ForceUpdateState>()
        server.enqueue(MockResponse().setResponseCode(410).setBody(errorBody(410100)))
        call("/v2/stations")
        // A 410 whose body carries a different status code leaves the flag false.
        assertFalse(forceUpdate.updateRequired.value)

        server.enqueue(MockResponse().setResponseCode(410).setBody(errorBody(410314)))
        call("/v2/stations")
        assertTrue(forceUpdate.updateRequired.value)
    }
}
