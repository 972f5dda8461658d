/*
 * Koin definition that assembles AccountViewModel from fourteen scope dependencies, including
 * Android Resources and the four profile helpers that readerModule provides as factories. Every
 * dependency is first resolved into a local, in declaration order, and only then handed to the
 * constructor. A missing binding therefore surfaces before construction, after the earlier locals
 * have already been resolved.
 */
package app.di.feature

import android.content.res.Resources
import app.account.update.ConsentUpdater
import app.account.viewmodel.AccountViewModel
import error2.ErrorMapper
import app.events.EventSink
import app.logging.Logger
import app.message.DismissMessageUseCase
import app.message.ShowMessageUseCase
import navigation.DestinationBuilderUseCase
import app.onboarding.OnboardingStorage
import app.profile.ProfileFormatter
import app.profile.ProfileLoader
import app.profile.ProfileSaver
import app.profile.ProfileValidator
import app.usecase.UrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelCreator :
    Function2<
            Scope,
            ParametersHolder,
            AccountViewModel>
{

    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    )
            : AccountViewModel
    {
        // Dependencies are resolved in this order before being passed in constructor order
        val errorMapper: ErrorMapper = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ErrorMapper::class
        )
        // Resources comes from the Koin graph like any other binding, so a Resources definition
        // must be registered for this lookup to succeed.
        val resources: Resources = p1.get (
            qualifier = null,
            parameters = null,
            clazz = Resources::class
        )
        val destinationBuilderUseCase: DestinationBuilderUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = DestinationBuilderUseCase::class
        )
        // ProfileLoader, ProfileSaver, ProfileValidator and ProfileFormatter are factory bindings
        // in readerModule, so each of them is built fresh for this view model rather than shared.
        val profileLoader: ProfileLoader = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ProfileLoader::class
        )
        val profileSaver: ProfileSaver = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ProfileSaver::class
        )
        val profileValidator: ProfileValidator = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ProfileValidator::class
        )
        val profileFormatter: ProfileFormatter = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ProfileFormatter::class
        )
        // ConsentUpdater is resolved eighth here but passed tenth below, after urlUseCase.
        val consentUpdater: ConsentUpdater = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ConsentUpdater::class
        )
        val showMessageUseCase: ShowMessageUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = ShowMessageUseCase::class
        )
        val dismissMessageUseCase: DismissMessageUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = DismissMessageUseCase::class
        )
        val urlUseCase: UrlUseCase = p1.get (
            qualifier = null,
            parameters = null,
            clazz = UrlUseCase::class
        )
        val logger: Logger = p1.get (
            qualifier = null,
            parameters = null,
            clazz = Logger::class
        )
        val eventSink: EventSink = p1.get (
            qualifier = null,
            parameters = null,
            clazz = EventSink::class
        )
        val onboardingStorage: OnboardingStorage = p1.get (
            qualifier = null,
            parameters = null,
            clazz = OnboardingStorage::class
        )
        // The constructor order differs from the resolution order: dismissMessageUseCase and
        // urlUseCase come before consentUpdater and showMessageUseCase. Because the arguments are
        // positional, any reordering must match AccountViewModel's constructor, and the compiler
        // would not catch a swap between two parameters of the same type.
        return AccountViewModel (
            errorMapper,
            resources,
            destinationBuilderUseCase,
            profileLoader,
            profileSaver,
            profileValidator,
            profileFormatter,
            dismissMessageUseCase,
            urlUseCase,
            consentUpdater,
            showMessageUseCase,
            logger,
            eventSink,
            onboardingStorage
        )
    }
}
