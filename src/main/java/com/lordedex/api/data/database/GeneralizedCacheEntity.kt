package com.lordedex.api.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached object of a session, stored as data under its class name (table of MIGRATION_2_3). */
@Entity(tableName = "generalized_cache")
data class GeneralizedCacheEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "session_id") val sessionId: String,
    @ColumnInfo(name = "class_name") val className: String,
    @ColumnInfo(name = "data") val data: String,
    @ColumnInfo(name = "created_at") val createdAt: Long,
    @ColumnInfo(name = "modified_at") val modifiedAt: Long,
)
