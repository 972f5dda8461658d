package core

import app.usecase.VersionParser
import deeplink.DeepLinkHandler
import org.koin.core.module.Module
import org.koin.dsl.module
import resume.ActivityResumeHandler
import session.AppEvents

/**
 * The app shell's services: the deep links that reach MainActivity, the signal and the parser of
 * the start-up's version gate, and the activity's resume hook.
 */
object CoreServicesModule {
    val module: Module = module {
        single { DeepLinkHandler() }
        single { AppEvents(get()) }
        factory { VersionParser(get()) }
        factory { ActivityResumeHandler(get()) }
    }
}
