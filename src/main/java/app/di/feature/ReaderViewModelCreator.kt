/*
 * Koin definition for ReaderViewModel, which serviceModule registers with viewModel; it pulls five
 * unqualified dependencies inline, in constructor order, and any missing binding throws before
 * construction.
 */
package app.di.feature

import app.account.update.ConsentUpdater
import app.account.update.DashboardUseCase
import app.delegate.DelegateContract
import error2.ErrorMapper
import navigation.DestinationBuilderUseCase
import app.reader.ReaderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderViewModelCreator :
    Function2<
            Scope,
            ParametersHolder,
            ReaderViewModel>
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : ReaderViewModel
    {
        // With serviceModule and storageModule loaded, DashboardUseCase resolves to a fresh
        // DashboardUseCaseImpl from a factory, and DelegateContract resolves to the one shared
        // NoOpDelegate from a single.
        return ReaderViewModel (
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = ErrorMapper::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = DestinationBuilderUseCase::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = DashboardUseCase::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = ConsentUpdater::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = DelegateContract::class
            ),
        )
    }
}
