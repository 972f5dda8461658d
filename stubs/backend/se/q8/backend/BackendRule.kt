// Part of the backend replacement (see Backend.kt): runs it for one test, on the host and port that
// the app's R.string.api_endpoint names. Order it before the rule that launches the activity.
package se.q8.backend

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import se.q8.mobileapp.R

class BackendRule(val backend: Backend = Backend()) : ExternalResource() {
    override fun before() {
        backend.start(RuntimeEnvironment.getApplication().getString(R.string.api_endpoint).toHttpUrl())
    }

    override fun after() = backend.stop()
}
