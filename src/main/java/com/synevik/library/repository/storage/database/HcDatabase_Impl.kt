/*
 * Supplies Room with the schema and plumbing for HcDatabase. The open delegate creates the six
 * tables and drops them, and it starts invalidation tracking whenever a connection opens. TABLES
 * names the same six tables for dropping, invalidation tracking and clearing, so the three stay in
 * step. Each DAO is built lazily on first request.
 */
package com.synevik.library.repository.storage.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.AgentsDao_Impl
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao_Impl
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.dao.KbDao
import com.synevik.library.repository.storage.database.dao.KbDao_Impl
import com.synevik.library.repository.storage.database.dao.MessagesDao
import com.synevik.library.repository.storage.database.dao.MessagesDao_Impl
import kotlin.reflect.KClass

/**
 * Room implementation of HcDatabase: creates every table the DAOs read and write.
 */
@Suppress("UNCHECKED_CAST")
public class HcDatabase_Impl : HcDatabase() {
  /**
   * lazy in its default synchronized mode builds the DAO once, even when several threads ask at
   * the same time. Later calls get the same instance for the life of this database object.
   */
  private val _agentsDao: Lazy<AgentsDao> = lazy { AgentsDao_Impl(this) }

  private val _draftMessagesDao: Lazy<DraftMessagesDao> = lazy { DraftMessagesDao_Impl(this) }

  private val _filesDao: Lazy<FilesDao> = lazy { FilesDao_Impl(this) }

  private val _kbDao: Lazy<KbDao> = lazy { KbDao_Impl(this) }

  private val _messagesDao: Lazy<MessagesDao> = lazy { MessagesDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version and matches @Database(version = 1). Room stores the
    // identity string and checks it when a file is opened.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "hc-database-1", "hc-database-1") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Booleans are stored as INTEGER 0/1. id is the primary key, so there is one row per
        // agent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DAgent` (`id` INTEGER NOT NULL, `avatar` TEXT NOT NULL, `role` TEXT NOT NULL, `fullName` TEXT NOT NULL, `locale` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // chatId is the primary key, which keeps at most one draft per chat.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DDraftMessage` (`chatId` INTEGER NOT NULL, `text` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`chatId`))")
        // Keyed by the file's local uri. status is a TEXT column, so DFile.Status is stored as
        // text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DFile` (`uri` TEXT NOT NULL, `name` TEXT NOT NULL, `cdnName` TEXT NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`uri`))")
        // The 19 columns match the order in which MessagesDao_Impl's insert adapter binds them.
        // The JSON fields are TEXT. cid is the key, so one client id maps to one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DMessageOutModel` (`cid` TEXT NOT NULL, `id` INTEGER NOT NULL, `emailSubject` TEXT, `contentParts` TEXT NOT NULL, `type` TEXT NOT NULL, `from` TEXT NOT NULL, `time` TEXT NOT NULL, `files` TEXT, `department` TEXT, `article` TEXT, `botAnswer` TEXT, `timeMilliseconds` INTEGER NOT NULL, `agentId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `flagCreateChat` INTEGER NOT NULL, `flagBotAnswer` INTEGER NOT NULL, `isBroadcastChat` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `customerId` INTEGER, PRIMARY KEY(`cid`))")
        // id is supplied by the caller rather than generated, so an insert with an existing id
        // meets the same key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DRatingHistory` (`id` INTEGER NOT NULL, `article` INTEGER NOT NULL, `type` INTEGER NOT NULL, `customer` INTEGER NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Only this table uses AUTOINCREMENT, so a view inserted without an id gets a new row each
        // time.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DViewingHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `article` INTEGER NOT NULL, `customer` INTEGER NOT NULL, `locale` TEXT NOT NULL)")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // A table left out of TABLES would survive this reset.
        TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
      }

      // No seed rows are written when the file is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open so that changes to the tables reach observers.
        internalInitInvalidationTracker(connection)
      }

      // Nothing runs around migrations; the schema has one version.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Reports valid without reading the tables, so Room accepts whatever columns an existing
      // file has.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
          RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  /**
   * The two empty maps mean no shadow tables and no views. All six tables are watched.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

  public override fun clearAllTables() {
    // Deletes every row in the six tables but keeps the tables themselves. false says the schema
    // declares no foreign keys.
    super.performClear(false, *TABLES)
  }

  /**
   * Merges the converter maps of the five DAOs. MessagesDao_Impl contributes an empty map.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      AgentsDao_Impl.getRequiredConverters() + DraftMessagesDao_Impl.getRequiredConverters() +
          FilesDao_Impl.getRequiredConverters() + KbDao_Impl.getRequiredConverters() +
          MessagesDao_Impl.getRequiredConverters()

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun Agents(): AgentsDao = _agentsDao.value

  public override fun DraftMessages(): DraftMessagesDao = _draftMessagesDao.value

  public override fun Files(): FilesDao = _filesDao.value

  public override fun Kb(): KbDao = _kbDao.value

  public override fun Messages(): MessagesDao = _messagesDao.value

  private companion object {
    /**
     * Table names as created above. The drop, tracker and clear steps all read from this one
     * array.
     */
    val TABLES = arrayOf("DAgent", "DDraftMessage", "DFile", "DMessageOutModel", "DRatingHistory", "DViewingHistory")
  }
}
