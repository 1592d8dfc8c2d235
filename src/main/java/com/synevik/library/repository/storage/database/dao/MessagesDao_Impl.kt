/*
 * Runs the outgoing-message queries through Room's performSuspending. Writes go in a transaction
 * on a writable connection; reads go on a read-only connection without one. Each method hands a
 * function object and its own selector to Room. The two adapters built in init are the SQL for
 * inserting and deleting a whole row.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import kotlin.reflect.KClass

/**
 * Room implementation of MessagesDao: writes go through MessageDaoOperationFunction, reads and
 * deletes through MessageOutQuery and DaoLambdaDispatcher.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class MessagesDao_Impl(
  __db: RoomDatabase,
) : MessagesDao {
  /**
   * Assigned in init; every call runs against this database.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and reused for every insert.
   */
  internal val insertAdapter: EntityInsertAdapter<DMessageOutModel>

  internal val deleteAdapter: EntityDeleteOrUpdateAdapter<DMessageOutModel>

  init {
    this.__db = __db
    this.insertAdapter = object : EntityInsertAdapter<DMessageOutModel>() {
      // OR REPLACE means that inserting a cid already in the table overwrites its row instead of
      // failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DMessageOutModel` (`cid`,`id`,`emailSubject`,`contentParts`,`type`,`from`,`time`,`files`,`department`,`article`,`botAnswer`,`timeMilliseconds`,`agentId`,`chatId`,`flagCreateChat`,`flagBotAnswer`,`isBroadcastChat`,`isPrivate`,`customerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Indices 1 to 19 follow the column list in the query. A new column has to be added both
      // there and here, at the same position.
      protected override fun bind(statement: SQLiteStatement, entity: DMessageOutModel) {
        statement.bindText(1, entity.cid)
        // Int is widened to Long, so a -1 id is stored as -1.
        statement.bindLong(2, entity.id.toLong())
        // Each nullable text column goes through bindTextOrNull, so null becomes SQL NULL instead
        // of failing.
        bindTextOrNull(statement, 3, entity.emailSubject)
        statement.bindText(4, entity.contentParts)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.from)
        statement.bindText(7, entity.time)
        bindTextOrNull(statement, 8, entity.files)
        bindTextOrNull(statement, 9, entity.department)
        bindTextOrNull(statement, 10, entity.article)
        bindTextOrNull(statement, 11, entity.botAnswer)
        statement.bindLong(12, entity.timeMilliseconds)
        statement.bindLong(13, entity.agentId.toLong())
        statement.bindLong(14, entity.chatId.toLong())
        // Booleans are bound as 1 or 0, matching the INTEGER columns.
        statement.bindBoolean(15, entity.flagCreateChat)
        statement.bindBoolean(16, entity.flagBotAnswer)
        statement.bindBoolean(17, entity.isBroadcastChat)
        statement.bindBoolean(18, entity.isPrivate)
        // customerId is nullable. null is bound as NULL, while 42 is bound as 42L.
        val _tmpCustomerId: Int? = entity.customerId
        if (_tmpCustomerId == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmpCustomerId.toLong())
        }
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<DMessageOutModel>() {
      // Matches on cid only. The other fields of the entity passed in do not affect which row is
      // deleted.
      protected override fun createQuery(): String = "DELETE FROM `DMessageOutModel` WHERE `cid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DMessageOutModel) {
        statement.bindText(1, entity.cid)
      }
    }
  }

  /**
   * SQLiteStatement.bindText takes non-null text, so null needs its own bindNull call.
   */
  private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * Returns the row id from the write as a Long.
   */
  public override suspend fun insert(message: DMessageOutModel): Long =
      performSuspending(__db, false, true, MessageDaoOperationFunction(this, message, 0)) as Long

  public override suspend fun delete(message: DMessageOutModel) {
    // Shares its function-object class with insert and differs only in the selector it passes.
    performSuspending(__db, false, true, MessageDaoOperationFunction(this, message, 1))
  }

  /**
   * Read-only with no transaction. The result is cast to a nullable type, so a missing cid gives
   * null.
   */
  public override suspend fun getLastByCid(cid: String): DMessageOutModel? =
      performSuspending(__db, true, false, MessageOutQuery(cid, 0)) as DMessageOutModel?

  public override suspend fun deleteByCid(cid: String) {
    // Uses the same query class as getLastByCid, but runs as a write in a transaction.
    performSuspending(__db, false, true, MessageOutQuery(cid, 1))
  }

  /**
   * A read on a read-only connection. The cast allows null when nothing is pending.
   */
  public override suspend fun getOldestPending(): DMessageOutModel? =
      performSuspending(__db, true, false, DaoLambdaDispatcher(0)) as DMessageOutModel?

  public override suspend fun getCreateChatMessages(): List<DMessageOutModel> =
      performSuspending(__db, true, false, DaoLambdaDispatcher(1)) as List<DMessageOutModel>

  public override suspend fun deleteCreateChatMessages() {
    // Deletes run as writes in a transaction, so either every matching row goes or none does.
    performSuspending(__db, false, true, DaoLambdaDispatcher(2))
  }

  public override suspend fun deleteAll() {
    // Clears the whole outgoing queue in one transaction.
    performSuspending(__db, false, true, DaoLambdaDispatcher(3))
  }

  public override suspend fun deleteWithoutId() {
    // Runs in a transaction, like the other deletes.
    performSuspending(__db, false, true, DaoLambdaDispatcher(4))
  }

  public companion object {
    /**
     * No type converters are needed. The JSON columns are plain strings, so converting to and from
     * JSON happens outside this DAO.
     */
    public fun getRequiredConverters(): Map<KClass<*>, List<KClass<*>>> = emptyMap()
  }
}
