/*
 * Implements FilesDao on a RoomDatabase, mapping DFile to seven columns, with uri as the key that
 * update matches on. The status enum is stored as text through the Converters instance held by
 * this class, which converts it on every bind and every read. Writes go through adapters built
 * once in init and run on a writable connection in a transaction, while the two lookups read on a
 * read-only connection. updateStatus runs the interface's own read-then-update body inside a
 * single transaction.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.converters.Converters
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class FilesDao_Impl(
  __db: RoomDatabase,
) : FilesDao {
  private val __db: RoomDatabase

  /**
   * A single Converters instance serves every bind and read of DFile.status in this class.
   */
  private val converters: Converters = Converters()

  internal val __insertAdapterOfDFile: EntityInsertAdapter<DFile>

  internal val __updateAdapterOfDFile: EntityDeleteOrUpdateAdapter<DFile>

  init {
    this.__db = __db
    this.__insertAdapterOfDFile = object : EntityInsertAdapter<DFile>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DFile` (`uri`,`name`,`cdnName`,`size`,`url`,`type`,`status`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DFile) {
        statement.bindText(1, entity.uri)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.cdnName)
        statement.bindLong(4, entity.size)
        statement.bindText(5, entity.url)
        statement.bindText(6, entity.type)
        // status is stored as the String returned by Converters.fromStatus.
        val _tmp: String = converters.fromStatus(entity.status)
        statement.bindText(7, _tmp)
      }
    }
    this.__updateAdapterOfDFile = object : EntityDeleteOrUpdateAdapter<DFile>() {
      // UPDATE OR ABORT means that if the new values clash with a constraint, the statement fails
      // and throws. This differs from insert's OR REPLACE, which deletes the other row instead.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DFile` SET `uri` = ?,`name` = ?,`cdnName` = ?,`size` = ?,`url` = ?,`type` = ?,`status` = ? WHERE `uri` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DFile) {
        statement.bindText(1, entity.uri)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.cdnName)
        statement.bindLong(4, entity.size)
        statement.bindText(5, entity.url)
        statement.bindText(6, entity.type)
        val _tmp: String = converters.fromStatus(entity.status)
        statement.bindText(7, _tmp)
        // uri is bound again as the WHERE key. Position 1 sets uri to the same value, so an update
        // cannot rename a file, and an unknown uri changes no row.
        statement.bindText(8, entity.uri)
      }
    }
  }

  /**
   * insertAndReturnId returns the SQLite rowid of the row just inserted.
   */
  public override suspend fun insert(file: DFile): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDFile.insertAndReturnId(_connection, file)
  }

  public override suspend fun update(file: DFile): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDFile.handle(_connection, file)
  }

  public override suspend fun getByUri(uri: String): DFile? {
    val _sql: String = "SELECT * FROM DFile WHERE uri = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uri)
        // Column indices are resolved by name before reading, and getColumnIndexOrThrow throws if
        // a column is missing.
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCdnName: Int = getColumnIndexOrThrow(_stmt, "cdnName")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // Only the first row is read, and a lookup that finds no row returns null.
        val _result: DFile?
        if (_stmt.step()) {
          val _item: DFile
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCdnName: String
          _tmpCdnName = _stmt.getText(_columnIndexOfCdnName)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          // DFile is built from six columns. status is set afterwards as a property, once
          // Converters.toStatus has decoded the stored text.
          _item = DFile(_tmpUri,_tmpName,_tmpCdnName,_tmpSize,_tmpUrl,_tmpType)
          val _tmpStatus: DFile.Status
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = converters.toStatus(_tmp)
          _item.status = _tmpStatus
          _result = _item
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
   * The query has no LIMIT, but step is called only once. When several files share a cdnName, only
   * the first row SQLite returns is mapped.
   */
  public override suspend fun getByCdnName(cdnName: String): DFile? {
    val _sql: String = "SELECT * FROM DFile WHERE cdnName = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, cdnName)
        val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCdnName: Int = getColumnIndexOrThrow(_stmt, "cdnName")
        val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: DFile?
        if (_stmt.step()) {
          val _item: DFile
          val _tmpUri: String
          _tmpUri = _stmt.getText(_columnIndexOfUri)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCdnName: String
          _tmpCdnName = _stmt.getText(_columnIndexOfCdnName)
          val _tmpSize: Long
          _tmpSize = _stmt.getLong(_columnIndexOfSize)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          _item = DFile(_tmpUri,_tmpName,_tmpCdnName,_tmpSize,_tmpUrl,_tmpType)
          val _tmpStatus: DFile.Status
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          _tmpStatus = converters.toStatus(_tmp)
          _item.status = _tmpStatus
          _result = _item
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
   * performInTransactionSuspending wraps the whole call, and super@FilesDao_Impl calls the default
   * body declared in FilesDao. As a result, that body's getByUri and update both run inside this
   * one transaction.
   */
  public override suspend fun updateStatus(uri: String, status: DFile.Status): Unit = performInTransactionSuspending(__db) {
    super@FilesDao_Impl.updateStatus(uri, status)
  }

  /**
   * insertAndReturnIdsList inserts each file with the same OR REPLACE statement, all within one
   * transaction. It returns their rowids in the order of the input list.
   */
  public override suspend fun insertAll(files: List<DFile>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDFile.insertAndReturnIdsList(_connection, files)
  }

  public companion object {
    /**
     * Returns an empty map; the Converters instance this class uses is created by the class
     * itself.
     */
    public fun getRequiredConverters(): Map<KClass<*>, List<KClass<*>>> = mapOf<KClass<*>, List<KClass<*>>>()
  }
}
