/*
 * Implements DraftMessagesDao on a RoomDatabase, mapping DDraftMessage to the chatId, text and
 * timestamp columns. Writes go through adapters built once in init and run in a write transaction.
 * chatId is the key that delete and update match on, and insert replaces any conflicting row.
 * getByChatId reads once, while getAll and observeByChatId return Flows from createFlow that run
 * their query again each time the DDraftMessage table is reported as changed.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DraftMessagesDao_Impl(
  __db: RoomDatabase,
) : DraftMessagesDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDDraftMessage: EntityInsertAdapter<DDraftMessage>

  private val __deleteAdapterOfDDraftMessage: EntityDeleteOrUpdateAdapter<DDraftMessage>

  private val __updateAdapterOfDDraftMessage: EntityDeleteOrUpdateAdapter<DDraftMessage>

  init {
    this.__db = __db
    this.__insertAdapterOfDDraftMessage = object : EntityInsertAdapter<DDraftMessage>() {
      // OR REPLACE means that inserting a draft whose key already exists overwrites the stored row
      // instead of throwing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DDraftMessage` (`chatId`,`text`,`timestamp`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DDraftMessage) {
        statement.bindLong(1, entity.chatId.toLong())
        // text is nullable, so a null draft text is written as SQL NULL rather than passed to
        // bindText.
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpText)
        }
        // timestamp is bound as a Long with no conversion.
        statement.bindLong(3, entity.timestamp)
      }
    }
    this.__deleteAdapterOfDDraftMessage = object : EntityDeleteOrUpdateAdapter<DDraftMessage>() {
      // Deletion matches only on chatId; the text and timestamp of the passed object are ignored.
      protected override fun createQuery(): String = "DELETE FROM `DDraftMessage` WHERE `chatId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DDraftMessage) {
        statement.bindLong(1, entity.chatId.toLong())
      }
    }
    this.__updateAdapterOfDDraftMessage = object : EntityDeleteOrUpdateAdapter<DDraftMessage>() {
      // chatId is bound at position 1 to set the column and again at position 4 to find the row,
      // so an update never moves a draft to another chat.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DDraftMessage` SET `chatId` = ?,`text` = ?,`timestamp` = ? WHERE `chatId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DDraftMessage) {
        statement.bindLong(1, entity.chatId.toLong())
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpText)
        }
        statement.bindLong(3, entity.timestamp)
        statement.bindLong(4, entity.chatId.toLong())
      }
    }
  }

  /**
   * Insert, delete and update each run a single statement on a writable connection inside a
   * transaction.
   */
  public override suspend fun insert(obj: DDraftMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDDraftMessage.insert(_connection, obj)
  }

  public override suspend fun delete(obj: DDraftMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDDraftMessage.handle(_connection, obj)
  }

  public override suspend fun update(obj: DDraftMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDDraftMessage.handle(_connection, obj)
  }

  public override fun getAll(): Flow<List<DDraftMessage>> {
    val _sql: String = "SELECT * FROM DDraftMessage"
    // The table list tells createFlow which table invalidates this Flow. A change to any draft
    // triggers a fresh query and a new list.
    return createFlow(__db, false, arrayOf("DDraftMessage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DDraftMessage> = mutableListOf()
        while (_stmt.step()) {
          val _item: DDraftMessage
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          // isNull is checked first so that a NULL column becomes a null text instead of being
          // read as a string.
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = DDraftMessage(_tmpChatId,_tmpText,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement on every re-run of the query, even when
        // mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the draft for chatId, or null when there is none. Because the Flow watches the whole
   * DDraftMessage table, a change to another chat's draft also re-runs this query.
   */
  public override fun observeByChatId(chatId: Int): Flow<DDraftMessage?> {
    val _sql: String = "SELECT * FROM DDraftMessage WHERE chatId = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("DDraftMessage")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // chatId fills the single placeholder, and SQLite bind positions start at 1.
        _stmt.bindLong(_argIndex, chatId.toLong())
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        // LIMIT 1 lets at most one step succeed, and having no row for chatId yields null.
        val _result: DDraftMessage?
        if (_stmt.step()) {
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = DDraftMessage(_tmpChatId,_tmpText,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read on a read-only connection without a transaction. It maps the row the same way
   * observeByChatId does but returns only once.
   */
  public override suspend fun getByChatId(chatId: Int): DDraftMessage? {
    val _sql: String = "SELECT * FROM DDraftMessage WHERE chatId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chatId.toLong())
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: DDraftMessage?
        if (_stmt.step()) {
          val _tmpChatId: Int
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = DDraftMessage(_tmpChatId,_tmpText,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty map because DDraftMessage needs no type converters.
     */
    public fun getRequiredConverters(): Map<KClass<*>, List<KClass<*>>> = emptyMap()
  }
}
