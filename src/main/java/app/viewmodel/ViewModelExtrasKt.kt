/*
 * Supplies the creation extras a ViewModel factory should receive for a given store owner in
 * Compose.
 */
package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
fun getDefaultCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras {
    // Owners without a default factory get empty extras.
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
}
