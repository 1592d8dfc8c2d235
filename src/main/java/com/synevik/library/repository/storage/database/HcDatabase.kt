/*
 * Declares the Room database: six entity tables at schema version 1, and one getter for each of
 * five DAOs. newInstance builds the database under a fixed file name, with a factory that
 * constructs HcDatabase_Impl.
 */
package com.synevik.library.repository.storage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.KbDao
import com.synevik.library.repository.storage.database.dao.MessagesDao
import com.synevik.library.repository.storage.database.models.chat.agents.DAgent
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * The chat SDK's own database.
 */
@Database(
    entities = [DAgent::class, DDraftMessage::class, DFile::class, DMessageOutModel::class,
        DRatingHistory::class, DViewingHistory::class],
    version = 1
)
abstract class HcDatabase : RoomDatabase() {
    /**
     * Each getter returns the DAO that HcDatabase_Impl creates on first call and then reuses.
     */
    abstract fun Agents(): AgentsDao

    abstract fun DraftMessages(): DraftMessagesDao

    abstract fun Files(): FilesDao

    abstract fun Kb(): KbDao

    abstract fun Messages(): MessagesDao

    companion object {
        /**
         * Room uses NAME as the database file name. Changing it opens a new, empty file and leaves
         * the old one on disk.
         */
        const val NAME = "hc_database"

        /**
         * Passing the application context means the database never holds on to an Activity. The
         * factory lambda makes Room construct HcDatabase_Impl directly. Each call builds a
         * separate instance.
         */
        fun newInstance(context: Context): HcDatabase =
            Room.databaseBuilder<HcDatabase>(context.applicationContext, NAME) { HcDatabase_Impl() }.build()
    }
}
