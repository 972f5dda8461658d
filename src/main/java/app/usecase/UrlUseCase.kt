/*
 * Fixes the use case's argument to a UrlTarget and returns no result.
 */
package app.usecase

abstract class UrlUseCase : UseCase<UrlTarget, Unit>()
