package viewmodel

import androidx.compose.runtime.ProvidedValue
import androidx.lifecycle.ViewModelStoreOwner
import app.di2.LocalViewModelStoreOwner

/** Makes the activity's view model store the one that requireViewModelStoreOwner() returns. */
object ViewModelStoreOwnerProvider {
    fun provide(owner: ViewModelStoreOwner?): ProvidedValue<ViewModelStoreOwner?> = LocalViewModelStoreOwner provides owner
}
