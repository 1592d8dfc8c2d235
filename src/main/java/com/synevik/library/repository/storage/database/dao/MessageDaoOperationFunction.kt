/*
 * Binds one DMessageOutModel to the DAO and, given an SQLiteConnection, inserts it and returns the
 * new row id when caseIndex is 0, or deletes it and returns Unit otherwise.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.sqlite.SQLiteConnection

import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel

class MessageDaoOperationFunction(val messagesDao: MessagesDao_Impl, val message: DMessageOutModel, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when(caseIndex) {
            0 ->
                messagesDao.insertAdapter.insertAndReturnId((p1 as SQLiteConnection), message)
            else -> {
                messagesDao.deleteAdapter.handle((p1 as SQLiteConnection), message)
                Unit
            }
        }
}
