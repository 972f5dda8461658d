/*
 * Creates or fetches a ViewModel from a ViewModelStore through a Koin-scoped factory. The provider
 * returns the instance already stored under the chosen key, or builds one through the factory. The
 * key is chosen so that instances of one class with different qualifiers are kept apart.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import viewmodel.ScopedViewModelFactory
import kotlin.reflect.KClass

internal object ViewModelCreator {
    fun <T : ViewModel> createViewModel(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        key: String?,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: (() -> ParametersHolder)?
    ): T {
        val javaClass = vmClass.java
        val factory = ScopedViewModelFactory(vmClass, scope, qualifier, parameters)
        val provider = ViewModelProvider(viewModelStore, factory, extras)

        // Explicit key first, otherwise the qualifier value suffixed with the class name
        val javaClassCanonicalName = javaClass.canonicalName
        // For qualifier value "q" and class com.x.MyVm the key is "q_com.x.MyVm". Without a
        // canonical name it is just "q". When both key and qualifier are null, the default key
        // below is used.
        val canonicalName = key ?: qualifier?.let { "${it.value}${javaClassCanonicalName?.let { "_$javaClassCanonicalName" } ?: ""}" }

        // The fallback key follows ViewModelProvider's default-key form. qualifiedName is null for
        // local and anonymous classes, which are rejected with IllegalArgumentException.
        return when {
            canonicalName != null -> provider[canonicalName, javaClass]

            else -> provider["androidx.lifecycle.ViewModelProvider.DefaultKey:" +
                    (vmClass.qualifiedName ?: throw IllegalArgumentException(
                        "Local and anonymous classes can not be ViewModels"
                    )), javaClass
            ]
        }
    }
}
