/*
 * Validates and stores user metadata, then syncs the user. Checks run in order: metadata present,
 * size within 51200, and user registered; any failure logs an error and returns without saving.
 * Exceptions from any step are caught and logged at info level, so callers never see them.
 */
package com.syvinor.shake.internal

internal class UpdateUserMetadataUseCase(
    private val userRepository: UserRepository,
    private val syncUserUseCase: SyncUserUseCase,
) : SuspendUseCase<UpdateUserMetadataUseCase.Params, Unit>() {
    data class Params(val metadata: Map<*, *>)

    override suspend fun invoke(input: Params?) {
        try {
            val metadata = input?.metadata

            ShakeLogger.info("Updating user metadata...")

            if (metadata == null) {
                ShakeLogger.error("Cannot update user. Metadata not provided.")
                return
            }

            // The check is strictly greater-than, so a size of exactly 51200 is accepted.
            if (calculateMetadataSize(metadata) > 51200L) {
                ShakeLogger.error("Cannot update user. Max metadata size is 51200")
                return
            }

            val user = userRepository.getUser()

            if (user == null) {
                ShakeLogger.error("Cannot update user. User not registered.")
                return
            }

            userRepository.saveMetadata(metadata)

            // sync user with new metadata
            syncUserUseCase.invoke()
        } catch (e: Exception) {
            ShakeLogger.info("Failed to update user metadata. ${e.message}")
        }
    }
}
