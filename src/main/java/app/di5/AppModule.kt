package app.di5

import definition.BeanDefinition
import definition.Kind
import dsl.module
import factories.registerFactory
import registry.RootScope
import screen.ActivityProvider
import screen.ScreenViewModel
import singles.registerSingle

val appModule = module {
    // Both definitions below bind to the root scope's qualifier.
    val scopeQualifier = RootScope.qualifier
    // Registered with Kind.Factory, unlike the singleton below.
    registerFactory(BeanDefinition(scopeQualifier, ScreenViewModel::class, null, ViewModelDefinition, Kind.Factory), this)
    // The returned handle is kept so it can join closeables.
    val single = registerSingle(BeanDefinition(scopeQualifier, ActivityProvider::class, null, ServiceDefinition, Kind.Singleton), this)
    // Root contexts also keep track of their singletons.
    if (isRoot) {
        closeables.add(single)
    }
}
