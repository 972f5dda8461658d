package app.di5

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    val appModule: Module = module {
        // The screen view model of the first commit's factory (ViewModelDefinition) is defined
        // nowhere and nothing asks for it: that definition stays out (README).
        // Root contexts also keep track of their singletons.
        single(definition = ServiceDefinition)
    }
}
