package app.di5

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    val appModule: Module = module {
        // The start screen's view model: a new one each time it is asked for.
        factory(definition = ViewModelDefinition)
        // Root contexts also keep track of their singletons.
        single(definition = ServiceDefinition)
    }
}
