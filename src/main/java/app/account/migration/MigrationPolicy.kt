package app.account.migration

/**
 * In AccountMigrator a false from shouldMigrateAccount is persisted, so later checks also return
 * false.
 */
interface MigrationPolicy {


    /**
     * Is called when we should check if migration is required/available
     * for current version of the app
     */
    fun shouldMigrateAccount(): Boolean


    /**
     * React on user rejecting migration
     */
    fun onMigrationRejected()


    /**
     * @return Firebase user id of currently logged Firebase user, or empty string if there is none
     * You should call it only if [shouldMigrateAccount] has returned true - by then
     * it would be safe to return non-null value
     */
    fun getFirebaseUserIdOrEmpty(): String


}
