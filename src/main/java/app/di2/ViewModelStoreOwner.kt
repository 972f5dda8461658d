/*
 * Lets composables read a ViewModelStoreOwner provided higher in the tree, failing loudly when
 * none was provided.
 */
package app.di2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

internal val LocalViewModelStoreOwner = staticCompositionLocalOf<ViewModelStoreOwner?> { null }

@Composable
internal fun requireViewModelStoreOwner(): ViewModelStoreOwner {
    // error() throws IllegalStateException when no ancestor provided an owner.
    return LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalActivityStoreOwner")
}
