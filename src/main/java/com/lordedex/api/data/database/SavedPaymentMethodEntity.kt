package com.lordedex.api.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A table of the database's first version; its columns are in no migration, so the key alone. */
@Entity
data class SavedPaymentMethodEntity(@PrimaryKey val id: Long)
