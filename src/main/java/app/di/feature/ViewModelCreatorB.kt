/*
 * Koin definition that builds an AccountStateHolder from six unqualified scope dependencies. Each
 * one is first resolved into a local and then passed positionally, so a missing binding throws
 * before the holder is constructed, after the dependencies resolved before it.
 */
package app.di.feature

import app.account.update.ProfileHelper
import account.bankid.AccountStateHolder
import dalmefen.usecase.ShowDalmeFenUseCase
import error2.ErrorMapper
import app.logging.Logger
import app.message.ShowMessageUseCase
import navigation.DestinationBuilderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelCreatorB :
    Function2<
            Scope,
            ParametersHolder,
            AccountStateHolder>
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : AccountStateHolder
    {
        // Dependencies are resolved in this order before being passed in constructor order
        val errorMapper: ErrorMapper = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ErrorMapper::class
        )
        // ProfileHelper is resolved second, right after errorMapper, and is passed second as well,
        // so its resolution and argument positions match.
        val profileHelper: ProfileHelper = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ProfileHelper::class
        )
        // DestinationBuilderUseCase and ShowMessageUseCase are resolved third and fourth, but each
        // moves one place later in the call below because ShowDalmeFenUseCase is inserted ahead of
        // them.
        val destinationBuilderUseCase: DestinationBuilderUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = DestinationBuilderUseCase::class
        )
        val showMessageUseCase: ShowMessageUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ShowMessageUseCase::class
        )
        // ShowDalmeFenUseCase is resolved fifth but passed third, directly after profileHelper.
        val showDalmeFenUseCase: ShowDalmeFenUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ShowDalmeFenUseCase::class
        )
        // Logger is resolved last and passed last, so swapping the locals above would not change
        // its position.
        val logger: Logger = p1.get (
            qualifier = null,
            parameters = null,
            clazz = Logger::class
        )
        // Argument order follows AccountStateHolder's constructor: errorMapper, profileHelper,
        // showDalmeFenUseCase, destinationBuilderUseCase, showMessageUseCase, logger.
        return AccountStateHolder (
            errorMapper,
            profileHelper,
            showDalmeFenUseCase,
            destinationBuilderUseCase,
            showMessageUseCase,
            logger
        )
    }
}
