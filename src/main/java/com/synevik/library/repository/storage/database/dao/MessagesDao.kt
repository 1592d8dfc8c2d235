package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel

/**
 * The queue of outgoing messages. Each query is one of the SDK's function objects
 * (MessageOutQuery, DaoLambdaDispatcher), run by MessagesDao_Impl.
 */
@Dao
interface MessagesDao {
    /** Returns the row id. */
    suspend fun insert(message: DMessageOutModel): Long

    suspend fun delete(message: DMessageOutModel)

    /** The newest message with this cid, or null. */
    suspend fun getLastByCid(cid: String): DMessageOutModel?

    suspend fun deleteByCid(cid: String)

    /** The oldest message whose chat exists (chatId != -1), or null. */
    suspend fun getOldestPending(): DMessageOutModel?

    /** The messages that create a chat, oldest first. */
    suspend fun getCreateChatMessages(): List<DMessageOutModel>

    /** Deletes the chat-creating messages and those for a chat not yet made (chatId -1). */
    suspend fun deleteCreateChatMessages()

    suspend fun deleteAll()

    /** Deletes the messages the server has given no id (id -1). */
    suspend fun deleteWithoutId()
}
