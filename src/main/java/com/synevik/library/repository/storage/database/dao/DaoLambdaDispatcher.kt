/*
 * Maps a fixed integer index to one of cases 0 to 28 or a fallback, each a single-argument
 * operation of shape (Any?) -> Any?, so one class can stand in for many lambdas. Cases 0 to 4 run
 * SQL on the DMessageOutModel table through the SQLiteConnection passed as the argument, either
 * reading rows into DMessageOutModel objects or deleting rows. Most later cases convert or inspect
 * a value, look up a kotlinx serializer for a class, narrow a coroutine context element, log an
 * error or write a location into LocationPreference. The index is set once at construction, and
 * every invoke on that instance runs the same branch. Most branches cast the argument to the type
 * they expect, so passing the wrong kind of value throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.synevik.library.repository.storage.database.dao

import android.location.Location
import android.util.Log

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.util.LocationPreference
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.extensions.formatTime

import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.text.MatchResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull

import org.koin.ext.getFullName

/**
 * caseIndex is read on every call and never changes, so an instance is reusable but always does
 * one thing. Any index outside 0 to 28, such as 29 or -1, reaches the else branch, which behaves
 * exactly like case 28.
 */
class DaoLambdaDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The unchecked casts are the KClass<Any> casts in cases 21 and 22 and the KSerializer<Any>
     * cast in case 22; type arguments are erased at runtime, so a KClass of any type passes them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Returns the message with the smallest timeMilliseconds among rows whose chatId is
            // not -1, or null when no row matches. use closes the prepared statement even if
            // reading a column throws.
            0 ->
                (p1 as SQLiteConnection).prepare("SELECT * FROM DMessageOutModel WHERE chatId != -1 ORDER BY timeMilliseconds LIMIT 1").use { _stmt ->
                    val _columnIndexOfCid = getColumnIndexOrThrow(_stmt,
                        "cid")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfEmailSubject =
                        getColumnIndexOrThrow(_stmt, "emailSubject")
                    val _columnIndexOfContentParts =
                        getColumnIndexOrThrow(_stmt, "contentParts")
                    val _columnIndexOfType =
                        getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfFrom =
                        getColumnIndexOrThrow(_stmt, "from")
                    val _columnIndexOfTime =
                        getColumnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfFiles =
                        getColumnIndexOrThrow(_stmt, "files")
                    val _columnIndexOfDepartment =
                        getColumnIndexOrThrow(_stmt, "department")
                    val _columnIndexOfArticle =
                        getColumnIndexOrThrow(_stmt, "article")
                    val _columnIndexOfBotAnswer =
                        getColumnIndexOrThrow(_stmt, "botAnswer")
                    val _columnIndexOfTimeMilliseconds =
                        getColumnIndexOrThrow(_stmt, "timeMilliseconds")
                    val _columnIndexOfAgentId =
                        getColumnIndexOrThrow(_stmt, "agentId")
                    val _columnIndexOfChatId =
                        getColumnIndexOrThrow(_stmt, "chatId")
                    val _columnIndexOfFlagCreateChat =
                        getColumnIndexOrThrow(_stmt, "flagCreateChat")
                    val _columnIndexOfFlagBotAnswer =
                        getColumnIndexOrThrow(_stmt, "flagBotAnswer")
                    val _columnIndexOfIsBroadcastChat =
                        getColumnIndexOrThrow(_stmt, "isBroadcastChat")
                    val _columnIndexOfIsPrivate =
                        getColumnIndexOrThrow(_stmt, "isPrivate")
                    val _columnIndexOfCustomerId =
                        getColumnIndexOrThrow(_stmt, "customerId")
                    var _result: DMessageOutModel? =
                        null
                    // Only one step is taken, so at most the first row is read. When the query
                    // returns nothing, step returns false and _result stays null.
                    if (_stmt.step()) {
                        val _tmpCid: String
                        // Columns mapped to non-null Kotlin types are read directly. Only the
                        // nullable ones are guarded with isNull below.
                        _tmpCid = _stmt.getText(_columnIndexOfCid)
                        val _tmpId: Int
                        // SQLite integers are read as Long and narrowed to Int, which keeps the
                        // low 32 bits: a stored 4294967297 becomes 1.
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
                        _tmpTimeMilliseconds = _stmt.getLong(_columnIndexOfTimeMilliseconds)
                        val _tmpAgentId: Int
                        _tmpAgentId = _stmt.getLong(_columnIndexOfAgentId).toInt()
                        val _tmpChatId: Int
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                        val _tmpFlagCreateChat: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers and any nonzero value counts as true: 1
                        // or 2 give true, only 0 gives false.
                        _tmp = _stmt.getLong(_columnIndexOfFlagCreateChat).toInt()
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
                        // Arguments are passed by position, so their order must match the
                        // DMessageOutModel constructor. Several neighbours share the type String,
                        // so a swap here would compile and silently put text in the wrong field.
                        _result =
                            DMessageOutModel(_tmpCid,
                                _tmpId,
                                _tmpEmailSubject,
                                _tmpContentParts,
                                _tmpType,
                                _tmpFrom,
                                _tmpTime,
                                _tmpFiles,
                                _tmpDepartment,
                                _tmpArticle,
                                _tmpBotAnswer,
                                _tmpTimeMilliseconds,
                                _tmpAgentId,
                                _tmpChatId,
                                _tmpFlagCreateChat,
                                _tmpFlagBotAnswer,
                                _tmpIsBroadcastChat,
                                _tmpIsPrivate,
                                _tmpCustomerId)
                    }
                    _result
                }
            // Returns every row with flagCreateChat = 1, ordered by timeMilliseconds ascending.
            // With no matching rows the result is an empty list, never null.
            1 ->
                (p1 as SQLiteConnection).prepare("SELECT * FROM DMessageOutModel WHERE flagCreateChat = 1 ORDER BY timeMilliseconds").use { _stmt ->
                    val _columnIndexOfCid = getColumnIndexOrThrow(_stmt,
                        "cid")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfEmailSubject =
                        getColumnIndexOrThrow(_stmt, "emailSubject")
                    val _columnIndexOfContentParts =
                        getColumnIndexOrThrow(_stmt, "contentParts")
                    val _columnIndexOfType =
                        getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfFrom =
                        getColumnIndexOrThrow(_stmt, "from")
                    val _columnIndexOfTime =
                        getColumnIndexOrThrow(_stmt, "time")
                    val _columnIndexOfFiles =
                        getColumnIndexOrThrow(_stmt, "files")
                    val _columnIndexOfDepartment =
                        getColumnIndexOrThrow(_stmt, "department")
                    val _columnIndexOfArticle =
                        getColumnIndexOrThrow(_stmt, "article")
                    val _columnIndexOfBotAnswer =
                        getColumnIndexOrThrow(_stmt, "botAnswer")
                    val _columnIndexOfTimeMilliseconds =
                        getColumnIndexOrThrow(_stmt, "timeMilliseconds")
                    val _columnIndexOfAgentId =
                        getColumnIndexOrThrow(_stmt, "agentId")
                    val _columnIndexOfChatId =
                        getColumnIndexOrThrow(_stmt, "chatId")
                    val _columnIndexOfFlagCreateChat =
                        getColumnIndexOrThrow(_stmt, "flagCreateChat")
                    val _columnIndexOfFlagBotAnswer =
                        getColumnIndexOrThrow(_stmt, "flagBotAnswer")
                    val _columnIndexOfIsBroadcastChat =
                        getColumnIndexOrThrow(_stmt, "isBroadcastChat")
                    val _columnIndexOfIsPrivate =
                        getColumnIndexOrThrow(_stmt, "isPrivate")
                    val _columnIndexOfCustomerId =
                        getColumnIndexOrThrow(_stmt, "customerId")
                    // Rows are appended in the order the query returns them, so the list keeps the
                    // ascending time order.
                    val _result = mutableListOf<DMessageOutModel>()
                    // step returns true for each row and false once the rows are exhausted, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val _item: DMessageOutModel
                        val _tmpCid: String
                        _tmpCid = _stmt.getText(_columnIndexOfCid)
                        val _tmpId: Int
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
                        _tmpTimeMilliseconds = _stmt.getLong(_columnIndexOfTimeMilliseconds)
                        val _tmpAgentId: Int
                        _tmpAgentId = _stmt.getLong(_columnIndexOfAgentId).toInt()
                        val _tmpChatId: Int
                        _tmpChatId = _stmt.getLong(_columnIndexOfChatId).toInt()
                        val _tmpFlagCreateChat: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfFlagCreateChat).toInt()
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
                        _item =
                            DMessageOutModel(_tmpCid,
                                _tmpId,
                                _tmpEmailSubject,
                                _tmpContentParts,
                                _tmpType,
                                _tmpFrom,
                                _tmpTime,
                                _tmpFiles,
                                _tmpDepartment,
                                _tmpArticle,
                                _tmpBotAnswer,
                                _tmpTimeMilliseconds,
                                _tmpAgentId,
                                _tmpChatId,
                                _tmpFlagCreateChat,
                                _tmpFlagBotAnswer,
                                _tmpIsBroadcastChat,
                                _tmpIsPrivate,
                                _tmpCustomerId)
                        _result.add(_item)
                    }
                    _result
                }
            // Deletes the rows that are flagged flagCreateChat = 1 or that have chatId -1. One
            // step runs the whole DELETE, and the finally block closes the statement even if step
            // throws.
            2 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("DELETE FROM DMessageOutModel WHERE flagCreateChat = 1 OR chatId = -1")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Deletes every row in the table. It uses the same close-in-finally pattern and also
            // returns Unit.
            3 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("DELETE FROM DMessageOutModel")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Deletes the rows whose id equals the bound value, which is always -1 here. It
            // returns Unit whether or not any row matched.
            4 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("DELETE FROM DMessageOutModel WHERE id = ?")
                try {
                    // SQLite parameter positions start at 1, so the single ? is bound at index 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, -1.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Passes the Long from p1 together with the fixed pattern string to formatTime and
            // returns its result.
            5 -> formatTime(p1 as Long, "HH:mm:ss dd:MM ")
            // Yields true only when createdWith is CUSTOMER_MESSAGE, and false for every other
            // CreatedWith value.
            6 -> (p1 as ChatData).createdWith == ChatData.CreatedWith.CUSTOMER_MESSAGE
            7 -> (p1 as ChatData).id
            8 -> {
                // groups[1] is the first capture group. It is null when that group did not take
                // part in the match, and the elvis then inserts an empty string. A match whose
                // group text is abc yields javascript:makeItScroll('abc');.
                val group = (p1 as MatchResult).groups[1]
                "javascript:makeItScroll('" + (group?.value ?: "") + "');"
            }
            9 -> Unit
            10 -> Unit
            // Returns the full matched text, not a capture group.
            11 -> (p1 as MatchResult).value
            12 -> Unit
            13 -> Unit
            14 -> {
                (p1 as LogActionDto).msgText
                Unit
            }
            15 -> {
                (p1 as Throwable).printStackTrace()
                Unit
            }
            // Returns a Boolean, true only for a null argument. Any non-null value, including
            // Unit, gives false.
            16 -> p1 == null
            17 -> {
                // the looked-up array is always null, so this always throws
                (null as Array<Any?>?)!!.contains(p1)
                throw NullPointerException()
            }
            // The outer cast throws if p1 is not a context element. The as? cast then gives null
            // for an element that is not a CoroutineDispatcher instead of throwing.
            18 -> (p1 as CoroutineContext.Element) as? CoroutineDispatcher
            19 -> (p1 as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
            // Same shape as case 18, but it gives null for a plain CoroutineDispatcher that is not
            // executor-backed.
            20 -> p1
            21 -> {
                val key = p1 as KClass<Any>
                // PolymorphicSerializer is used only when no serializer is found and the class is
                // an interface. Otherwise the result is null.
                val serializer: KSerializer<*>? = key.serializerOrNull()
                    ?: if (key.isInterface()) PolymorphicSerializer(key) else null
                serializer
            }
            // Runs the same lookup as case 21, then wraps a found serializer with nullable so that
            // it also encodes and decodes null values.
            22 -> {
                val key = p1 as KClass<Any>
                val serializer: KSerializer<*>? = key.serializerOrNull()
                    ?: if (key.isInterface()) PolymorphicSerializer(key) else null
                // A missing serializer stays null. Only a found one is passed to
                // nullable.
                if (serializer != null) (serializer as KSerializer<Any>).nullable else null
            }
            23 -> Unit
            24 -> Unit
            25 -> Unit
            // Returns the name produced by the Koin getFullName extension for the given class.
            26 -> (p1 as KClass<*>).getFullName()
            27 -> {
                // p1 is cast to a nullable Throwable, so a null argument is accepted and logged
                // instead of throwing. A throwable whose localizedMessage is null is logged as
                // Unknown error.
                val rxErr = p1 as Throwable?
                if (rxErr != null) {
                    val messageProvider: String =
                        rxErr.localizedMessage ?: "Unknown error"
                    Log.e("initRxErrorHandler", "RxJava Error: $messageProvider")
                } else {
                    Log.e("initRxErrorHandler", "RxJava Error: Exception is null")
                }
                Unit
            }
            // Stores the coordinates as strings, so a latitude of 27.7 is saved as 27.7. A null
            // location stores 0 for both values, which differs from a real zero coordinate, saved
            // as 0.0.
            28 -> {
                val location = p1 as Location?
                LocationPreference.latitude = location?.latitude?.toString() ?: "0"
                LocationPreference.longitude = location?.longitude?.toString() ?: "0"
                Unit
            }
            else -> {
                // Any index not matched above lands here and repeats case 28 exactly.
                val location = p1 as Location?
                LocationPreference.latitude = location?.latitude?.toString() ?: "0"
                LocationPreference.longitude = location?.longitude?.toString() ?: "0"
                Unit
            }
        }
}
