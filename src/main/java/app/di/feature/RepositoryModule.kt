/*
 * Koin module: the three item types are factories over PhoneAuthRepository, rebuilt per injection,
 * while StorageApi is a single Retrofit client created once.
 */
package app.di.feature

import app.item.ItemAdapter
import app.item.ItemDetail
import app.item.ItemList
import app.storage.StorageApi
import org.koin.dsl.module

val repositoryModule = module {

    factory<ItemAdapter>(definition = ItemAdapterFactory)

    factory<ItemList>(definition = ItemListFactory)

    factory<ItemDetail>(definition = ItemDetailFactory)

    single<StorageApi>(definition = RetrofitServiceCreator)
}
