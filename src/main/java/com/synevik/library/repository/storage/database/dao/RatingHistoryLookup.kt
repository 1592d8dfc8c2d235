/*
 * Reads rating and viewing history for one article, customer and locale on a connection the caller
 * supplies. Every kind binds the same three values in the same order and takes at most one row.
 * Kind 0 maps a full DRatingHistory row, while the other kinds return only the id as Int?, from
 * DViewingHistory for kind 1 and from DRatingHistory otherwise. No match gives null, and each
 * statement is closed in a finally block.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory

// kind 0 loads the rating entry, 1 the viewing entry id, any other kind the rating entry id
class RatingHistoryLookup(
    val locale: String,
    val article: Int,
    val customer: Int,
    val kind: Int
) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p1: SQLiteConnection): Any? {
        return when (kind) {
            0 -> {
                val _stmt: SQLiteStatement = p1.prepare("SELECT * FROM DRatingHistory WHERE article = ? AND customer = ? AND locale = ? LIMIT 1")
                try {
                    var _argIndex = 1
                    // Binds follow the order of the ? marks: article at 1, customer at 2, locale
                    // at 3. Reordering the WHERE clause without moving these binds would match
                    // values against the wrong columns.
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
                    val _result: DRatingHistory?
                    if (_stmt.step()) {
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpArticle: Int
                        _tmpArticle = _stmt.getLong(_columnIndexOfArticle).toInt()
                        val _tmpType: Int
                        // type is stored as an integer and narrowed with toInt like the other Int
                        // fields.
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        val _tmpCustomer: Int
                        _tmpCustomer = _stmt.getLong(_columnIndexOfCustomer).toInt()
                        val _tmpLocale: String
                        _tmpLocale = _stmt.getText(_columnIndexOfLocale)
                        // This call is positional, and id, article, type and customer are all Int,
                        // so the compiler cannot catch a swap against DRatingHistory's
                        // constructor.
                        _result = DRatingHistory(_tmpId,_tmpArticle,_tmpType,_tmpCustomer,_tmpLocale)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // Uses the same filter as the other kinds but on DViewingHistory, and selects only
                // the id column.
                val _stmt: SQLiteStatement = p1.prepare("SELECT id FROM DViewingHistory WHERE article = ? AND customer = ? AND locale = ?  LIMIT 1")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, article.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, customer.toLong())
                    _argIndex = 3
                    _stmt.bindText(_argIndex, locale)
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Differs from kind 1 only in the table read, and returns the id without building
                // a DRatingHistory.
                val _stmt: SQLiteStatement = p1.prepare("SELECT id FROM DRatingHistory WHERE article = ? AND customer = ? AND locale = ? LIMIT 1")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, article.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, customer.toLong())
                    _argIndex = 3
                    _stmt.bindText(_argIndex, locale)
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        _result = _tmp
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
