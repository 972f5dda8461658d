package com.lordedex.api.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A stored damage photo, keyed by its image type and uuid (table of MIGRATION_3_4). */
@Entity(primaryKeys = ["image_type", "uuid"])
data class DamagePhotosEntity(
    @ColumnInfo(name = "image_path") val imagePath: String,
    @ColumnInfo(name = "image_type") val imageType: Int,
    @ColumnInfo(name = "uuid") val uuid: String,
)
