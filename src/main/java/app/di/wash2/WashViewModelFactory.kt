/*
 * Builds the migration view model by resolving each of its 13 constructor arguments by type from
 * Koin.
 */
package app.di.wash2

import app.migration.bankid.MigrationViaBankIdViewModel
import org.koin.core.definition.Definition

internal val WashViewModelFactory: Definition<MigrationViaBankIdViewModel> = {
    MigrationViaBankIdViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
