/*
 * Implements KbDao on a RoomDatabase for two history tables, DRatingHistory and DViewingHistory,
 * whose rows record an article, a customer and a locale. Each insert runs on a writable connection
 * in a transaction. The three reads filter on all three values together and run read-only. Rating
 * rows are written with the caller's id. Viewing rows never store entity.id, so each
 * insertViewingHistory call adds a row, and getViewCountByArticle counts those calls.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class KbDao_Impl(
  __db: RoomDatabase,
) : KbDao {
  private val __db: RoomDatabase

  internal val __insertAdapterOfDRatingHistory: EntityInsertAdapter<DRatingHistory>

  internal val __insertAdapterOfDViewingHistory: EntityInsertAdapter<DViewingHistory>

  init {
    this.__db = __db
    this.__insertAdapterOfDRatingHistory = object : EntityInsertAdapter<DRatingHistory>() {
      // The caller's id is bound as is, so under OR REPLACE a row with a conflicting key is
      // overwritten rather than rejected.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DRatingHistory` (`id`,`article`,`type`,`customer`,`locale`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DRatingHistory) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.article.toLong())
        // type is stored as a plain integer with no conversion.
        statement.bindLong(3, entity.type.toLong())
        statement.bindLong(4, entity.customer.toLong())
        statement.bindText(5, entity.locale)
      }
    }
    this.__insertAdapterOfDViewingHistory = object : EntityInsertAdapter<DViewingHistory>() {
      // The id placeholder is wrapped in nullif, and bind below always passes 0 there, so the
      // entity's own id never reaches the table.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DViewingHistory` (`id`,`article`,`customer`,`locale`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DViewingHistory) {
        // 0 becomes NULL through nullif, so SQLite assigns a new id
        statement.bindLong(1, 0)
        // Positions 2 to 4 follow the column list in the SQL: article, customer, locale.
        statement.bindLong(2, entity.article.toLong())
        statement.bindLong(3, entity.customer.toLong())
        statement.bindText(4, entity.locale)
      }
    }
  }

  /**
   * A single-statement write on a writable connection inside a transaction.
   */
  public override suspend fun insertRatingHistory(history: DRatingHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDRatingHistory.insert(_connection, history)
  }

  public override suspend fun insertViewingHistory(history: DViewingHistory): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDViewingHistory.insert(_connection, history)
  }

  /**
   * Counts the DViewingHistory rows where article, customer and locale all match; locale must
   * match exactly as text.
   */
  public override suspend fun getViewCountByArticle(
    article: Int,
    customer: Int,
    locale: String,
  ): Int {
    val _sql: String = "SELECT COUNT(*) FROM DViewingHistory WHERE article = ? AND customer = ? AND locale = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, article.toLong())
        // Each argument goes to the next placeholder in SQL order: 1 is article, 2 is customer and
        // 3 is locale.
        _argIndex = 2
        _stmt.bindLong(_argIndex, customer.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, locale)
        val _result: Int
        // COUNT(*) returns one row, which holds 0 when nothing matches. The else branch also
        // yields 0 if no row comes back.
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

  /**
   * Returns every matching rating as a list, or an empty list when none match, in no defined
   * order.
   */
  public override suspend fun getRatingsByArticle(
    article: Int,
    customer: Int,
    locale: String,
  ): List<DRatingHistory> {
    val _sql: String = "SELECT * FROM DRatingHistory WHERE article = ? AND customer = ? AND locale = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, article.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, customer.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, locale)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfArticle: Int = getColumnIndexOrThrow(_stmt, "article")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: MutableList<DRatingHistory> = mutableListOf()
        while (_stmt.step()) {
          val _item: DRatingHistory
          val _tmpId: Int
          // Integer columns are read as Long and narrowed to Int to fit DRatingHistory.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpArticle: Int
          _tmpArticle = _stmt.getLong(_columnIndexOfArticle).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpCustomer: Int
          _tmpCustomer = _stmt.getLong(_columnIndexOfCustomer).toInt()
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          // The constructor arguments are positional: id, article, type, customer, locale.
          _item = DRatingHistory(_tmpId,_tmpArticle,_tmpType,_tmpCustomer,_tmpLocale)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same filter as getRatingsByArticle, but SQLite counts the rows instead of returning
   * them.
   */
  public override suspend fun getRatingCountByArticle(
    article: Int,
    customer: Int,
    locale: String,
  ): Int {
    val _sql: String = "SELECT COUNT(*) FROM DRatingHistory WHERE article = ? AND customer = ? AND locale = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, article.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, customer.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, locale)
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
        // The statement is closed in finally even if binding or stepping throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): Map<KClass<*>, List<KClass<*>>> = emptyMap()
  }
}
