package ratingdi

import app.rating.PreferencesRatingStore
import app.rating.RatingStore
import app.selrilix.RatingViewModel
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import rating.domain.InAppReview
import rating.domain.RatingInitState
import rating.domain.RatingStateFlow
import rating.domain.RatingSuccessActionsCollector
import rating.domain.SuccessActionFlow

/**
 * The rating prompt: the success events, the rules and stored state that decide when it shows,
 * the collector that opens it, and its sheet's view model.
 */
object RatingModule {
    val module = module {
        single { SuccessActionFlow() }
        single<RatingStore> { PreferencesRatingStore(get()) }
        single { RatingInitState() }
        single {
            RatingStateFlow(get(), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.Default), Clock.systemUTC())
        }
        single {
            RatingSuccessActionsCollector(get(), get(), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.Default))
        }
        factory { InAppReview() }
        viewModel { RatingViewModel(get(), get()) }
    }
}
