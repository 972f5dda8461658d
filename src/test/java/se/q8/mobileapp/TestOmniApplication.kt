package se.q8.mobileapp

import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication

/**
 * Robolectric runs the app as this subclass of [OmniApplication] (it takes `Test` + the manifest's
 * application class when there is one) and starts a new Application for every test in the same
 * process. After each test it ends what [OmniApplication.onCreate] made process-wide, Koin and
 * WorkManager, as the end of a real process would, so that the next start can make them again.
 */
class TestOmniApplication : OmniApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
