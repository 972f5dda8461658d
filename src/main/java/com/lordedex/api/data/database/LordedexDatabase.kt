/*
 * Defines the Room database that holds nine entity tables behind one LocalDao, at schema version 4
 * with schema export turned off. getDatabase() builds one shared instance and registers three
 * migrations, each of which creates one table, so installs at version 1, 2 or 3 upgrade step by
 * step. Room checks the migrated schema against the entity classes when the database opens, so
 * each CREATE statement must match its entity exactly.
 */
package com.lordedex.api.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.LocalDao

@Database(
    entities =
        [
            LastLocationEntity::class,
            ParkingMobofyCacheEntity::class,
            SavedPaymentMethodEntity::class,
            FacilityEntity::class,
            VehicleInfoEntity::class,
            PlacesEntity::class,
            VehicleConditionReportingEntity::class,
            GeneralizedCacheEntity::class,
            DamagePhotosEntity::class
        ],
    version = 4,
    exportSchema = false
)
/**
 * Converters supplies the column conversions that Room applies to entity fields it cannot store
 * directly.
 */
@TypeConverters(Converters::class)
internal abstract class LordedexDatabase : RoomDatabase() {
    abstract fun getLocalDao(): LocalDao

    companion object {
        // For Singleton instantiation
        @Volatile private var instance: LordedexDatabase? = null
        /**
         * Changing this name would open a different, empty file instead of migrating the existing
         * one.
         */
        private const val DATABASE_NAME = "lordedex-core.db"

        /**
         * The key combines rental_id and vehicle_id, and IF NOT EXISTS turns a rerun over an
         * existing table into a no-op.
         */
        val MIGRATION_1_2 =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `vehicle_condition_reporting`(\n" +
                            "                            `rental_id` INTEGER NOT NULL, `vehicle_id` INTEGER NOT NULL, \n" +
                            "                            `condition_reporting_data` TEXT NOT NULL, \n" +
                            "                            `is_synced` INTEGER NOT NULL, PRIMARY KEY(`rental_id`, `vehicle_id`))"
                    )
                }
            }

        /**
         * Adds an AUTOINCREMENT id plus session, class name and data text columns, and two integer
         * time columns.
         */
        val MIGRATION_2_3 =
                object : Migration(2, 3) {
                    override fun migrate(database: SupportSQLiteDatabase) {
                        database.execSQL("CREATE TABLE IF NOT EXISTS `generalized_cache`(\n" +
                                "                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, \n" +
                                "                        `class_name` TEXT NOT NULL, `data` TEXT NOT NULL, \n" +
                                "                        `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)")
                    }
                }

        /**
         * Unlike the earlier steps, this table is named after the entity class; its key combines
         * image_type and uuid.
         */
        val MIGRATION_3_4 =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL(
                        """CREATE TABLE IF NOT EXISTS DamagePhotosEntity(
                        image_path TEXT NOT NULL, 
                        image_type INTEGER NOT NULL, 
                        uuid TEXT NOT NULL,
                        PRIMARY KEY (
                            image_type, 
                            uuid
                        )
                    )"""
                    )
                }
            }

        internal fun getDatabase(context: Context): LordedexDatabase {
            return instance ?: synchronized(this) {
                instance
                    ?: Room.databaseBuilder(
                            context.applicationContext,
                            LordedexDatabase::class.java,
                            DATABASE_NAME
                        )
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                        .build()
                        .also { instance = it }
            }
        }
    }
}
