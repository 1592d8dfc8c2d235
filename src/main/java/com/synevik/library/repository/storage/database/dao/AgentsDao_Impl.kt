/*
 * Implements AgentsDao on a RoomDatabase by binding DAgent fields to SQL statements and mapping
 * result rows back to DAgent objects. Three adapters, built once in init, serve insert, delete and
 * update, which run on a writable connection inside a transaction. The two queries read on a
 * read-only connection without a transaction. Rows are matched by id, and boolean fields are
 * stored as 1 or 0 and read back as true for any non-zero value.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.agents.DAgent
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class AgentsDao_Impl(
  __db: RoomDatabase,
) : AgentsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDAgent: EntityInsertAdapter<DAgent>

  private val __deleteAdapterOfDAgent: EntityDeleteOrUpdateAdapter<DAgent>

  private val __updateAdapterOfDAgent: EntityDeleteOrUpdateAdapter<DAgent>

  init {
    this.__db = __db
    this.__insertAdapterOfDAgent = object : EntityInsertAdapter<DAgent>() {
      // Placeholder positions follow the column list in this SQL, so a new DAgent field needs both
      // a column here and a bind below. OR REPLACE overwrites a row with a conflicting key instead
      // of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DAgent` (`id`,`avatar`,`role`,`fullName`,`locale`,`isOnline`,`isDisabled`,`isVisible`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DAgent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.avatar)
        statement.bindText(3, entity.role)
        statement.bindText(4, entity.fullName)
        statement.bindText(5, entity.locale)
        // Stored as 1 for true and 0 for false, the same encoding getAll decodes with a non-zero
        // test.
        val _tmp: Int = if (entity.isOnline) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDisabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
      }
    }
    this.__deleteAdapterOfDAgent = object : EntityDeleteOrUpdateAdapter<DAgent>() {
      // Only id is bound, so the other fields of the passed object do not affect which row is
      // deleted.
      protected override fun createQuery(): String = "DELETE FROM `DAgent` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DAgent) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfDAgent = object : EntityDeleteOrUpdateAdapter<DAgent>() {
      // The id is bound twice, both times from entity.id: position 1 rewrites the column and
      // position 9 selects the row, so an update never changes the key. OR REPLACE removes any
      // other row that the new values would conflict with.
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `DAgent` SET `id` = ?,`avatar` = ?,`role` = ?,`fullName` = ?,`locale` = ?,`isOnline` = ?,`isDisabled` = ?,`isVisible` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DAgent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.avatar)
        statement.bindText(3, entity.role)
        statement.bindText(4, entity.fullName)
        statement.bindText(5, entity.locale)
        val _tmp: Int = if (entity.isOnline) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDisabled) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        statement.bindLong(9, entity.id.toLong())
      }
    }
  }

  public override suspend fun insert(obj: DAgent): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDAgent.insert(_connection, obj)
  }

  public override suspend fun delete(obj: DAgent): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDAgent.handle(_connection, obj)
  }

  public override suspend fun update(obj: DAgent): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDAgent.handle(_connection, obj)
  }

  /**
   * Reads every row with no ORDER BY, so the list comes in whatever order SQLite returns. An empty
   * table gives an empty list.
   */
  public override suspend fun getAll(): List<DAgent> {
    val _sql: String = "SELECT * FROM DAgent"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are resolved by name once, before the loop. getColumnIndexOrThrow throws if a
        // column is missing from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "isOnline")
        val _columnIndexOfIsDisabled: Int = getColumnIndexOrThrow(_stmt, "isDisabled")
        val _columnIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _result: MutableList<DAgent> = mutableListOf()
        while (_stmt.step()) {
          val _item: DAgent
          val _tmpId: Int
          // Read as a 64-bit value and narrowed to Int to fit DAgent.id.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpAvatar: String
          // There is no null check here because DAgent's text fields are non-null Strings.
          _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpFullName: String
          _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          val _tmpIsOnline: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOnline).toInt()
          // Any non-zero value counts as true, so a stored 1 and a stored 2 both give isOnline =
          // true.
          _tmpIsOnline = _tmp != 0
          val _tmpIsDisabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDisabled).toInt()
          _tmpIsDisabled = _tmp_1 != 0
          val _tmpIsVisible: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_2 != 0
          // The arguments are positional and must follow DAgent's constructor order.
          _item = DAgent(_tmpId,_tmpAvatar,_tmpRole,_tmpFullName,_tmpLocale,_tmpIsOnline,_tmpIsDisabled,_tmpIsVisible)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) yields one row even for an empty table, and that row holds 0. The else branch also
   * returns 0 if no row comes back.
   */
  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM DAgent"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty map because this DAO needs no type converters.
     */
    public fun getRequiredConverters(): Map<KClass<*>, List<KClass<*>>> = emptyMap()
  }
}
