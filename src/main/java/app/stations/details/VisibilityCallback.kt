package app.stations.details

import androidx.compose.runtime.MutableState
import app.usecase.UseCase

class VisibilityCallback(val isFavourite: MutableState<Boolean>) : (UseCase.Config.Builder) -> Unit {
    /**
     * Each value from the repository is written into isFavourite by the handler.
     */
    override fun invoke(useCase: UseCase.Config.Builder) {
        useCase.onNext = FavouriteStateHandler(isFavourite)
    }
}
