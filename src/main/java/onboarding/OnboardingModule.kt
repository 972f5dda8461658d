/*
 * Registers log-in, sign-up and onboarding in Koin. The BankID, phone-auth and countries APIs are
 * built through api, which rebuilds the shared Retrofit on the API_ENDPOINT base URL. The
 * repositories, the onboarding storage and the onboarding flow are singles; the countries data
 * source and use case are factories, made anew on each lookup. The view models take every
 * constructor argument by type from the container, so each type they ask for must be bound here or
 * in another loaded module.
 */
package onboarding

import account.bankid.MigrationViewModel
import app.account.api.PhoneAuthApi
import app.onboarding.DefaultOnboardingFlow
import app.onboarding.OnboardingFlow
import app.onboarding.OnboardingStorage
import app.onboarding.SharedPrefsOnboardingStorage
import app.onboarding.signup.OnboardingViewModel
import app.signup.SignUpViewModel
import navigator.Navigator
import org.koin.androidx.viewmodel.dsl.viewModel
import app.account.repository.BankIdRepositoryImpl
import app.account.repository.PhoneAuthRepository
import app.account.repository.PhoneAuthRepositoryFirebaseImpl
import app.phonenumber.DialerCountriesUseCase
import app.phonenumber.DialerCountriesUseCaseImpl
import bankid.api.BankIdApi
import dialerdata.CountriesApi
import dialerdata.WashDataSource
import org.koin.dsl.module
import profile.api

/** Log-in and sign-up with BankID or a phone number, and the onboarding after it. */
object OnboardingModule {
    val module = module {
        single { api<BankIdApi>() }
        single { BankIdRepositoryImpl(get(), get(), get()) }
        single { api<PhoneAuthApi>() }
        single<PhoneAuthRepository> { PhoneAuthRepositoryFirebaseImpl(get(), get(), get()) }
        single { api<CountriesApi>() }
        factory { WashDataSource(get()) }
        factory<DialerCountriesUseCase> { DialerCountriesUseCaseImpl(get()) }
        single<OnboardingStorage> { SharedPrefsOnboardingStorage(get()) }
        // One flow for the onboarding screen and its sheets, which resume it at the stored step.
        single<OnboardingFlow> { DefaultOnboardingFlow(get()) }
        viewModel { OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Navigator here is the membership sign-up use case on the account repository, not a
        // navigation helper; each request gets a new one.
        factory { Navigator(get()) }
        viewModel { SignUpViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { MigrationViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
