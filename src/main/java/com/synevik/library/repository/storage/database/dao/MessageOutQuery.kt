/*
 * Serves three operations keyed by cid through one callable: reading the newest outgoing message
 * row, deleting every outgoing row for that cid, and testing whether a MessageModel has that cid.
 * The input is typed Any?, and kind decides how p1 is cast. Kinds 0 and 1 treat it as an
 * SQLiteConnection and every other kind as a MessageModel, so passing the wrong object throws a
 * ClassCastException. Kind 0 returns DMessageOutModel?, kind 1 returns Unit and the other kinds a
 * Boolean, all as Any?.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.ui.models.messages.MessageModel

// kind 0 loads the latest outgoing message, 1 deletes them; any other kind is a MessageModel filter by cid
class MessageOutQuery(
    val cid: String,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Sorting by timeMilliseconds descending with LIMIT 1 picks the largest value: of
                // rows at 1000 and 2500, it returns the 2500 one. The text time column plays no
                // part in the order, and rows with equal values come back in no fixed order.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM DMessageOutModel WHERE cid = ? ORDER BY timeMilliseconds DESC LIMIT 1")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, cid)
                    // All nineteen columns are located by name, so SELECT * may return them in any
                    // order; a missing one throws here before stepping.
                    val _columnIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfEmailSubject: Int = getColumnIndexOrThrow(_stmt, "emailSubject")
                    val _columnIndexOfContentParts: Int = getColumnIndexOrThrow(_stmt, "contentParts")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
                    val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfFiles: Int = getColumnIndexOrThrow(_stmt, "files")
                    val _columnIndexOfDepartment: Int = getColumnIndexOrThrow(_stmt, "department")
                    val _columnIndexOfArticle: Int = getColumnIndexOrThrow(_stmt, "article")
                    val _columnIndexOfBotAnswer: Int = getColumnIndexOrThrow(_stmt, "botAnswer")
                    val _columnIndexOfTimeMilliseconds: Int = getColumnIndexOrThrow(_stmt, "timeMilliseconds")
                    val _columnIndexOfAgentId: Int = getColumnIndexOrThrow(_stmt, "agentId")
                    val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chatId")
                    val _columnIndexOfFlagCreateChat: Int = getColumnIndexOrThrow(_stmt, "flagCreateChat")
                    val _columnIndexOfFlagBotAnswer: Int = getColumnIndexOrThrow(_stmt, "flagBotAnswer")
                    val _columnIndexOfIsBroadcastChat: Int = getColumnIndexOrThrow(_stmt, "isBroadcastChat")
                    val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "isPrivate")
                    val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customerId")
                    val _result: DMessageOutModel?
                    if (_stmt.step()) {
                        val _tmpCid: String
                        _tmpCid = _stmt.getText(_columnIndexOfCid)
                        val _tmpId: Int
                        // SQLite integers are read as Long and narrowed. toInt keeps only the low
                        // 32 bits, so a stored 4294967297 would become 1.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpEmailSubject: String?
                        if (_stmt.isNull(_columnIndexOfEmailSubject)) {
                            _tmpEmailSubject = null
                        } else {
                            _tmpEmailSubject = _stmt.getText(_columnIndexOfEmailSubject)
                        }
                        val _tmpContentParts: String
                        _tmpContentParts = _stmt.getText(_columnIndexOfContentParts)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpFrom: String
                        _tmpFrom = _stmt.getText(_columnIndexOfFrom)
                        val _tmpTime: String
                        _tmpTime = _stmt.getText(_columnIndexOfTime)
                        val _tmpFiles: String?
                        if (_stmt.isNull(_columnIndexOfFiles)) {
                            _tmpFiles = null
                        } else {
                            _tmpFiles = _stmt.getText(_columnIndexOfFiles)
                        }
                        val _tmpDepartment: String?
                        if (_stmt.isNull(_columnIndexOfDepartment)) {
                            _tmpDepartment = null
                        } else {
                            _tmpDepartment = _stmt.getText(_columnIndexOfDepartment)
                        }
                        val _tmpArticle: String?
                        if (_stmt.isNull(_columnIndexOfArticle)) {
                            _tmpArticle = null
                        } else {
                            _tmpArticle = _stmt.getText(_columnIndexOfArticle)
                        }
                        val _tmpBotAnswer: String?
                        if (_stmt.isNull(_columnIndexOfBotAnswer)) {
                            _tmpBotAnswer = null
                        } else {
                            _tmpBotAnswer = _stmt.getText(_columnIndexOfBotAnswer)
                        }
                        val _tmpTimeMilliseconds: Long
                        // Kept as Long, unlike the other integer columns, so millisecond
                        // timestamps are not narrowed to Int.
                        _tmpTimeMilliseconds = _stmt.getLong(_columnIndexOfTimeMilliseconds)
                        val _tmpAgentId: Int
                        _tmpAgentId = _stmt.getLong(_columnIndexOfAgentId).toInt()
                        val _tmpChatId: Int
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                        val _tmpFlagCreateChat: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfFlagCreateChat).toInt()
                        // Booleans are stored as integers, and any non-zero value counts as true:
                        // 1 gives true and 0 gives false. The three flags below follow the same
                        // rule.
                        _tmpFlagCreateChat = _tmp != 0
                        val _tmpFlagBotAnswer: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfFlagBotAnswer).toInt()
                        _tmpFlagBotAnswer = _tmp_1 != 0
                        val _tmpIsBroadcastChat: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsBroadcastChat).toInt()
                        _tmpIsBroadcastChat = _tmp_2 != 0
                        val _tmpIsPrivate: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                        _tmpIsPrivate = _tmp_3 != 0
                        val _tmpCustomerId: Int?
                        if (_stmt.isNull(_columnIndexOfCustomerId)) {
                            _tmpCustomerId = null
                        } else {
                            _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId).toInt()
                        }
                        // These are nineteen positional arguments, and several share a type, such
                        // as agentId and chatId, both Int, and most of the rest String. Their
                        // order must therefore match DMessageOutModel's constructor, since a swap
                        // still compiles.
                        _result = DMessageOutModel(_tmpCid,_tmpId,_tmpEmailSubject,_tmpContentParts,_tmpType,_tmpFrom,_tmpTime,_tmpFiles,_tmpDepartment,_tmpArticle,_tmpBotAnswer,_tmpTimeMilliseconds,_tmpAgentId,_tmpChatId,_tmpFlagCreateChat,_tmpFlagBotAnswer,_tmpIsBroadcastChat,_tmpIsPrivate,_tmpCustomerId)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // Removes every row with this cid, not only the latest one; zero matching rows is
                // not an error.
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("DELETE FROM DMessageOutModel WHERE cid = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, cid)
                    // A DELETE yields no rows, so a single step runs it to completion, and its
                    // Boolean result is not used.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Returned once the statement is closed, whatever the number of deleted rows.
                Unit
            }
            else -> {
                // Only in this branch is p1 a MessageModel. The result is a Boolean, true when the
                // model's cid equals this cid by string equality, so the callable acts as a
                // predicate.
                val model: MessageModel = p1 as MessageModel
                model.cid == cid
            }
        }
    }
}
