package se.q8.mobileapp

import android.content.pm.ProviderInfo
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import java.lang.reflect.Method
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.instance.InstanceFactory
import org.robolectric.TestLifecycleApplication

/**
 * Robolectric runs the app as this subclass of [OmniApplication] (it takes `Test` + the manifest's
 * application class when there is one) and starts a new Application for every test in the same
 * process.
 */
@OptIn(KoinInternalApi::class)
class TestOmniApplication : OmniApplication(), TestLifecycleApplication {

    /** The app's own Koin definitions as started, before a test overrides any. */
    private lateinit var startDefinitions: List<InstanceFactory<*>>

    /**
     * On a device the platform creates the app's content providers before onCreate; Robolectric
     * creates none. androidx.startup's provider, which runs the initializers that the manifest
     * lists (the process lifecycle's among them), is created here, for this Application.
     */
    override fun onCreate() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        InitializationProvider().attachInfo(this, ProviderInfo().apply {
            authority = "$packageName.androidx-startup"
            name = InitializationProvider::class.java.name
            packageName = this@TestOmniApplication.packageName
        })
        super.onCreate()
        startDefinitions = GlobalContext.get().instanceRegistry.instances.values.toList()
    }

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    /**
     * Ends what [OmniApplication.onCreate] made process-wide, Koin and WorkManager, as the end of a
     * real process would, so that the next start can make them again.
     */
    override fun afterTest(method: Method) {
        // A test's override takes the app's single out of Koin, so stopKoin does not drop it; its
        // module object, shared by every test, would hand the old instance to the next app.
        startDefinitions.forEach { it.dropAll() }
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
