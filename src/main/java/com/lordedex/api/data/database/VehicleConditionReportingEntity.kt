package com.lordedex.api.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A rental's condition report of a vehicle, kept until it is synced (table of MIGRATION_1_2). */
@Entity(tableName = "vehicle_condition_reporting", primaryKeys = ["rental_id", "vehicle_id"])
data class VehicleConditionReportingEntity(
    @ColumnInfo(name = "rental_id") val rentalId: Long,
    @ColumnInfo(name = "vehicle_id") val vehicleId: Long,
    @ColumnInfo(name = "condition_reporting_data") val conditionReportingData: String,
    @ColumnInfo(name = "is_synced") val isSynced: Boolean,
)
