/*
 * Configures a flow use case builder so each emitted station details model goes to a
 * StationModelHandler wrapping the given state.
 */
package app.stations.details

import androidx.compose.runtime.MutableState
import app.usecase.FlowUseCase
import model.StationDetailsModel

class LoadStationCallback(val stationModel: MutableState<StationDetailsModel?>) : (FlowUseCase.Config.Builder<StationDetailsModel>) -> Unit {
    override fun invoke(useCase: FlowUseCase.Config.Builder<StationDetailsModel>) {
        useCase.onNext = StationModelHandler(stationModel)
    }
}
