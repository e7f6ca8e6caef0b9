/*
 * Room database over three tables, opened once per process through getInstance and upgraded step
 * by step from schema version 1 or 2 up to 3.
 */
package com.teldano.android.sendbird.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [SendBirdMessage::class, AccountDetails::class, ChatConfiguration::class],version = 3)
@TypeConverters(Converters::class)
abstract class MessagesDB : RoomDatabase() {
    abstract fun dao() : MessageDAO

    companion object {

        private const val VOYA_DB = "voya.db"

        @Volatile
        private var instance: MessagesDB? = null

        /**
         * The volatile read skips the lock once the database exists, and the second check inside
         * synchronized stops two threads from each building one.
         */
        fun getInstance(context: Context): MessagesDB {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * A version 1 database runs both migrations in order; a version with no migration path
         * makes Room fail when the database opens.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, MessagesDB::class.java, VOYA_DB)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()

        /**
         * NOT NULL needs the default so existing account_details rows get generatedPassword set to
         * 1.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE account_details ADD COLUMN generatedPassword INTEGER NOT NULL DEFAULT 1")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Added as nullable TEXT, so rows from version 2 read back with no office.
                database.execSQL("ALTER TABLE account_details ADD COLUMN office TEXT")
            }
        }
    }
}
