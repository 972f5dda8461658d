/*
 * Launches a coroutine in the inherited scope that first syncs app data and then runs the user use
 * case executor.
 */
package com.syvinor.shake.internal

import kotlinx.coroutines.launch

internal class AppSyncUseCase(
    private val appRepository: AppRepository,
    private val userUseCaseExecutor: UserUseCaseExecutor,
) : BaseUseCase<Unit, Unit>() {

    override fun execute(input: Unit) {
        scope.launch {
            appRepository.sync()
            userUseCaseExecutor.execute()
        }
    }

}
