/*
 * Declares queries for DDraftMessage rows looked up by chatId. All drafts come as a Flow, and a
 * single chat's draft comes either once or as a Flow that holds null when the chat has no draft.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftMessagesDao : BaseDao<DDraftMessage> {
    @Query("SELECT * FROM DDraftMessage")
    fun getAll(): Flow<List<DDraftMessage>>

    @Query("SELECT * FROM DDraftMessage WHERE chatId = :chatId LIMIT 1")
    suspend fun getByChatId(chatId: Int): DDraftMessage?

    @Query("SELECT * FROM DDraftMessage WHERE chatId = :chatId LIMIT 1")
    fun observeByChatId(chatId: Int): Flow<DDraftMessage?>
}
