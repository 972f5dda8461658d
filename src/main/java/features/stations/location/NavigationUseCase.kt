/*
 * Binds the generic UseCase to NavigationRequest input with no result, and implementations
 * override doExecute.
 */
package features.stations.location

import app.usecase.UseCase

abstract class NavigationUseCase : UseCase<NavigationRequest, Unit>()
