// Stands in for the app's backend, the server behind R.string.api_endpoint ("<endpoint>v2/" or
// "<endpoint>v3/"): an okhttp MockWebServer whose Dispatcher answers the endpoints that the app
// calls, from in-memory state (BackendState) seeded by the files in stubs/backend/data. Each area
// keeps its routes in a file of its own beside this one (XxxRoutes.kt) and names them in `routes`.
package se.q8.backend

import java.net.BindException
import java.net.InetAddress
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class Backend(val state: BackendState = BackendState.seeded()) : Dispatcher() {

    private val routes: List<Route> = listOf<List<Route>>(
        accountRoutes,
        paymentRoutes,
        fuelRoutes,
        washRoutes,
        stationsRoutes,
        voucherRoutes,
        historyRoutes,
        pushRoutes,
    ).flatten()

    /** Every request answered so far, oldest first. */
    val received: MutableList<RecordedRequest> = java.util.Collections.synchronizedList(mutableListOf())

    /** The oldest app version served ("6.6.1"); an older app's calls get 410 with status 410314. */
    var minimumAppVersion: String? = null

    private var server: MockWebServer? = null

    /**
     * Listens on the host and port of [endpoint] (the app's api_endpoint). Another run on this
     * machine may hold the port for a while: the bind is tried again until [waitMillis] pass.
     */
    fun start(endpoint: HttpUrl, waitMillis: Long = 120_000): Backend {
        val until = System.currentTimeMillis() + waitMillis
        while (true) {
            val candidate = MockWebServer().also { it.dispatcher = this }
            try {
                candidate.start(InetAddress.getByName(endpoint.host), endpoint.port)
                server = candidate
                return this
            } catch (e: BindException) {
                candidate.shutdown()
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(250)
            }
        }
    }

    fun stop() {
        server?.shutdown()
        server = null
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        received += request
        val segments = request.requestUrl?.pathSegments.orEmpty().filter { it.isNotEmpty() }
        // "/v2/stations/7" -> version "v2", path ["stations", "7"]
        val version = segments.firstOrNull()?.takeIf { it == "v2" || it == "v3" }
            ?: return error(404, "No API version in ${request.path}")
        val path = segments.drop(1)
        // X-App-Version-Code reads "<versionName>+<versionCode>".
        val appVersion = request.getHeader("X-App-Version-Code")?.substringBefore('+')
        if (appVersion != null && minimumAppVersion?.let { versionOrder.compare(appVersion, it) < 0 } == true) {
            return error(410, "App version $appVersion is no longer supported", 410314)
        }
        for (route in routes) {
            val params = route.match(request.method ?: "GET", path) ?: continue
            return route.handler(Call(request, version, params, state))
        }
        return error(404, "No route for ${request.method} ${request.path}")
    }
}

private val versionOrder: Comparator<String> = Comparator { a, b ->
    val (x, y) = listOf(a, b).map { v -> v.split('.').map { it.toIntOrNull() ?: 0 } }
    (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}
