/*
 * Looks up one stored file record by its uri on a connection the caller supplies, and maps the row
 * to a DFile, or to null when nothing matches. The kind field picks one of two fixed SQL queries.
 * Both then run the same steps: bind the uri, resolve column positions by name, step once, build
 * the object and close the statement. The result is typed Any?, so callers must cast it back to
 * DFile?.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.converters.Converters
import com.synevik.library.repository.storage.database.models.chat.files.DFile

// kind 0 finds a file by uri in any status, any other kind only an uploaded one
class FileByUriLookup(
    val uri: String,
    val dao: FilesDao_Impl,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * Each call prepares a new statement on p1 and closes it before returning, so the same
     * instance can be invoked again.
     */
    override fun invoke(p1: SQLiteConnection): Any? {
        return when (kind) {
            0 -> {
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM DFile WHERE uri = ? LIMIT 1")
                try {
                    var _argIndex = 1
                    // Placeholders are 1-based, so the uri fills the single ? at position 1.
                    _stmt.bindText(_argIndex, uri)
                    // Positions are looked up by column name rather than assumed from SELECT *, so
                    // they stay correct if the table's column order changes. A missing column
                    // makes the lookup throw before any row is read.
                    val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfCdnName: Int = getColumnIndexOrThrow(_stmt, "cdnName")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    // Stays null when step finds no row, so an unknown uri gives null rather than
                    // an exception. With duplicate uris, the query does not fix which row comes
                    // back.
                    val _result: DFile?
                    if (_stmt.step()) {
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
                        val _tmpStatus: DFile.Status
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfStatus)
                        // Status is stored as text and turned into DFile.Status by
                        // Converters.toStatus, so stored strings must be ones that converter
                        // accepts.
                        _tmpStatus = Converters.toStatus(_tmp)
                        // The arguments are positional and most are Strings, so their order must
                        // match DFile's constructor. A swap would still compile and mix fields.
                        _result = DFile(_tmpUri,_tmpName,_tmpCdnName,_tmpSize,_tmpUrl,_tmpType,_tmpStatus)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or read
                    // throws.
                    _stmt.close()
                }
            }
            else -> {
                // The 'uploaded' literal is compared with the raw status text, so this branch
                // matches only rows whose stored text is exactly that string. Any other row with
                // the same uri yields null here.
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM DFile WHERE uri = ? AND status = 'uploaded' LIMIT 1")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, uri)
                    val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfCdnName: Int = getColumnIndexOrThrow(_stmt, "cdnName")
                    val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _result: DFile?
                    if (_stmt.step()) {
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
                        val _tmpStatus: DFile.Status
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfStatus)
                        _tmpStatus = Converters.toStatus(_tmp)
                        // Same mapping as kind 0, so any change to DFile's columns has to be made
                        // in both branches.
                        _result = DFile(_tmpUri,_tmpName,_tmpCdnName,_tmpSize,_tmpUrl,_tmpType,_tmpStatus)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
