/*
 * Registers the bank-ID migration use cases and the cache cleaner as factories, so each lookup
 * builds a new instance, and binds the migration view model to its separate definition.
 */
package app.di.wash2

import app.account.repository.BankIdRepositoryImpl
import app.migration.bankid.CacheCleaner
import app.migration.bankid.CollectUserUseCase
import app.migration.bankid.InitBankUseCase
import app.migration.bankid.MigrateAccountUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public object WashDiModule {
public val module: Module = module {
    // Both bank-ID use cases ask for the concrete BankIdRepositoryImpl type, so that exact type
    // must be resolvable.
    factory { InitBankUseCase(get<BankIdRepositoryImpl>()) }
    factory { CollectUserUseCase(get<BankIdRepositoryImpl>()) }
    factory { MigrateAccountUseCase() }
    factory { CacheCleaner(androidContext()) }
    viewModel(definition = WashViewModelFactory)
}
}
