package domain

import app.usecase.UseCase
import model.StationAction
import navigation.DestinationBuilderUseCase

/** Runs a station action of the details: opens where it leads. */
class StationUseCase(private val destinationBuilder: DestinationBuilderUseCase) : UseCase<StationAction, Unit>() {
    override suspend fun doExecute(input: StationAction) = destinationBuilder.execute(input.route)
}
