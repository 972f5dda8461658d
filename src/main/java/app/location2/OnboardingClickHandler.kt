/*
 * Runs one of four click actions chosen by an integer kind, casting the untyped receiver to the
 * view model that kind expects. Kinds 0 and 1 send a navigate-up event through a wash or
 * email-update view model. Kind 2 routes the velmetro onboarding click to sign-in, location
 * rationale, station picker or pumps sheet, depending on user, permission and selected station.
 * Any other kind dismisses the sheet. Every event is sent in the receiving view model's own
 * viewModelScope.
 */
package app.location2

import account.ui.EmailUpdateViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.NoOpConfigurer
import app.velmetro.viewmodel.BottomSheetRoute
import app.velmetro.viewmodel.VelmetroPumpsBuilder
import app.velmetro.viewmodel.VelmetroViewModel
import location.LocationPermission
import navigation.NavigateUp
import station.StationState
import wash.presentation.WashViewModel

/**
 * Click action shared by several screens; [kind] selects which action runs on [receiver].
 */
class OnboardingClickHandler(
    private val receiver: Any,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // The kind and the receiver's type must match: a mismatched pair makes the cast in that
        // branch throw ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = receiver as WashViewModel
                viewModel.sheetEvents.post(viewModel.viewModelScope, NavigateUp)
            }

            1 -> {
                val viewModel = receiver as EmailUpdateViewModel
                viewModel.navigationEvents.send(viewModel.viewModelScope, NavigateUp, NoOpConfigurer)
            }

            2 -> {
                val viewModel = receiver as VelmetroViewModel
                // The station is null unless the state is Selected, so every other state takes the
                // same path as having no station.
                val station = (viewModel.stationState.value as? StationState.Selected)?.station
                nh.a_2.a(
                    "handleOnboardingActionClick(): station=%s; currentUser=%s; location=%s",
                    station,
                    viewModel.currentUser?.accountId,
                    viewModel.location.value
                )
                val user = viewModel.currentUser
                val navigationEvents = viewModel.navigationEvents
                // Sign-in is checked first: a signed-out user goes there whatever the permission
                // or station.
                if (user == null) {
                    navigationEvents.send(viewModel.viewModelScope, BottomSheetRoute.SignIn, NoOpConfigurer)
                } else {
                    // A null permission value counts as not granted and also leads to the
                    // rationale sheet.
                    val location = viewModel.location.value as LocationPermission?
                    if (location != null && location.isGranted) {
                        if (station != null) {
                            // The station is stored as selected and the selection call is started
                            // before navigating, so the pumps route is sent only after both calls
                            // have returned.
                            viewModel.selectedStation.value = station
                            viewModel.stationSelection.select(
                                viewModel.viewModelScope,
                                station,
                                VelmetroPumpsBuilder(viewModel, station)
                            )
                            navigationEvents.send(
                                viewModel.viewModelScope,
                                BottomSheetRoute.VelmetroPumps,
                                NoOpConfigurer
                            )
                        } else {
                            // Permission is granted but no station is selected, so the user is
                            // sent to pick one.
                            navigationEvents.send(
                                viewModel.viewModelScope,
                                BottomSheetRoute.StationPicker,
                                NoOpConfigurer
                            )
                        }
                    } else {
                        navigationEvents.send(
                            viewModel.viewModelScope,
                            BottomSheetRoute.LocationRationale,
                            NoOpConfigurer
                        )
                    }
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2 dismisses the velmetro bottom sheet.
                val viewModel = receiver as VelmetroViewModel
                viewModel.navigationEvents.send(viewModel.viewModelScope, BottomSheetRoute.Dismiss, NoOpConfigurer)
            }
        }
    }
}
