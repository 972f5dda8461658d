/*
 * Koin module wiring the profile feature: ProfileRepository and ProfileApi are singletons shared
 * across the graph, while the loader, saver, validator and formatter are factories, rebuilt on
 * every injection.
 */
package app.di.feature

import app.account.repository.ProfileRepository
import app.profile.ProfileFormatter
import app.profile.ProfileLoader
import app.profile.ProfileSaver
import app.profile.ProfileValidator
import app.profile.api.ProfileApi
import org.koin.dsl.module

val readerModule = module {

    single<ProfileRepository>(definition = ProfileRepositoryCreator)

    factory<ProfileLoader>(definition = ProfileLoaderFactory)

    factory<ProfileSaver>(definition = ProfileSaverFactory)

    factory<ProfileValidator>(definition = ProfileValidatorFactory)

    factory<ProfileFormatter>(definition = ProfileFormatterFactory)

    single<ProfileApi>(definition = ProfileApiCreator)

}
