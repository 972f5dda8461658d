package app.stations.details

import androidx.compose.runtime.MutableState
import app.usecase.UseCase
import model.StationDetailsModel

class LoadStationCallback(val stationModel: MutableState<StationDetailsModel?>) : (UseCase.Config.Builder) -> Unit {
    override fun invoke(useCase: UseCase.Config.Builder) {
        // Every value from the use case replaces the shown model.
        useCase.onNext = StationModelHandler(stationModel)
    }
}
