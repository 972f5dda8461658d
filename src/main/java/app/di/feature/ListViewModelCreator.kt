/*
 * Koin definition that builds a SignUpViewModel from six unqualified scope dependencies: the
 * destination builder, the form validator, the error mapper, the show-message use case, the event
 * sink and the logger.
 */
package app.di.feature

import error2.ErrorMapper
import app.events.EventSink
import app.logging.Logger
import app.message.ShowMessageUseCase
import navigation.DestinationBuilderUseCase
import app.signup.SignUpViewModel
import app.signup.validation.SignUpFormValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListViewModelCreator :
    Function2<
            Scope,
            ParametersHolder,
            SignUpViewModel>
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : SignUpViewModel
    {
        // Each get runs inline, left to right, in the order of SignUpViewModel's constructor
        // parameters; because the arguments are positional, any reordering must follow that
        // constructor. A missing binding throws before the view model exists, with the earlier
        // dependencies already resolved.
        return SignUpViewModel (
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = DestinationBuilderUseCase::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = SignUpFormValidator::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = ErrorMapper::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = ShowMessageUseCase::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = EventSink::class
            ),
            p1.get (
                qualifier = null,
                parameters = null,
                clazz = Logger::class
            ),
        )
    }
}
