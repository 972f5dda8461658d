package app.account.migration

/**
 * Source of user data on Firebase
 *
 */
interface FirebaseAccountSource {


    /**
     * AccountMigrator treats a null or blank id from getFirebaseUserId as no Firebase user and
     * then skips migration for good.
     */
    fun setUserEmail(email: String)


    /**
     * @return id of current firebase user or null if user not logged
     */
    fun getFirebaseUserId(): String?


    fun reloadUser()


    /**
     * @return false if the user is already migrated, true otherwise
     */
    fun isMigrationAvailable(): Boolean


    /**
     * For current user get updated data from Firebase
     */
    suspend fun refreshSession()


    /**
     * Clear Firebase local session and data
     */
    fun clearLocalData()


    /**
     * Logs out the Firebase user
     */
    fun signOut()


}
