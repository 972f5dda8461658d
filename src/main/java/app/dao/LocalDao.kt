package app.dao

import androidx.room.Dao

/** The car-sharing SDK's access to its local database (LordedexDatabase.getLocalDao). */
@Dao
interface LocalDao
