/*
 * Base for use cases that take a NavRoute and return nothing.
 */
package navigation

import navigation.NavRoute
import app.usecase.UseCase

abstract class DestinationBuilderUseCase : UseCase<NavRoute, Unit>()
