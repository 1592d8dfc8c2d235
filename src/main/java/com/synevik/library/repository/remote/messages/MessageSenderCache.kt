/*
 * Declares the suspending operations of a message sender cache: reading cached or paged outgoing
 * messages, saving one and looking it up, marking it sent, and flushing or retrying the queue.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel

internal interface MessageSenderCache {
    suspend fun getCachedMessages(): List<MessageOutModel>?

    suspend fun loadMessages(): List<MessageOutModel>

    suspend fun loadMessagesPage(id: Int?): List<MessageOutModel>

    suspend fun saveMessage(messageOutModel: MessageOutModel)

    suspend fun findMessage(messageId: String?): MessageOutModel?

    suspend fun markMessageSent(messageId: String)

    suspend fun flushQueue()

    suspend fun retryFailedMessages()
}
