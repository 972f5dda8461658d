package app.koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import org.koin.core.scope.Scope

// Without a provided value, falls back to the global Koin context and logs a warning.
private val LocalKoin: ProvidableCompositionLocal<Koin> = staticCompositionLocalOf {
    // Throws when no Koin application has been started, rather than handing back an unusable
    // context.
    val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    koin.logger.log(
        Level.INFO,
        "[Warning] - No Koin context defined in Compose, fallback to default Koin context.\nUse KoinContext(), KoinAndroidContext() or KoinApplication() to setup or create Koin context with Compose and avoid such message."
    )
    koin
}

// Without a provided value, falls back to the root scope of the global Koin context and logs a warning.
val LocalKoinScope: ProvidableCompositionLocal<Scope> = staticCompositionLocalOf {
    val koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    koin.logger.log(
        Level.INFO,
        "[Warning] - No Koin context defined in Compose, fallback to default Koin context.\nUse KoinContext(), KoinAndroidContext() or KoinApplication() to setup or create Koin context with Compose and avoid such message."
    )
    // The root scope is used, so scoped definitions are not visible through this fallback.
    koin.scopeRegistry.rootScope
}

@Composable
fun currentKoinScope(): Scope = LocalKoinScope.current

@Composable
fun rememberKoinScope(): Scope = currentComposer.run {
    // remember keeps the scope read on first composition. A different LocalKoinScope provided
    // later is not picked up at this call site.
    remember { consume(LocalKoinScope) }
}
