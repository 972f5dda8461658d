/*
 * Base for argument-free flow use cases that emit NavRoute values.
 */
package navigation

import navigation.NavRoute
import app.usecase.NoArgFlowUseCase

abstract class NavigationUseCase : NoArgFlowUseCase<NavRoute>()
