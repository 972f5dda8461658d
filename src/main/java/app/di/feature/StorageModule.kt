/*
 * Koin module binding DelegateContract as a single NoOpDelegate shared by every injection.
 */
package app.di.feature

import app.delegate.DelegateContract
import org.koin.dsl.module

val storageModule = module {

    single<DelegateContract>(definition = NoOpDelegateFactory)
}
