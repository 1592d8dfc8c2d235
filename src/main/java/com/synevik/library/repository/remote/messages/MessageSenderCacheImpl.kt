/*
 * Supplies a message sender cache that holds no messages: getCachedMessages always answers null
 * rather than an empty list, and findMessage answers null for a null id. The class has no fields,
 * so calls share no state and need no order.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.messages.model.MessageOutModel

internal class MessageSenderCacheImpl : MessageSenderCache {

    override suspend fun getCachedMessages(): List<MessageOutModel>? {
        return null
    }

    override suspend fun loadMessages(): List<MessageOutModel> {
        // There is no backing list to sort, so this always fails
        throw NullPointerException()
    }

    override suspend fun loadMessagesPage(id: Int?): List<MessageOutModel> {
        val messages = ArrayList<MessageOutModel>()
        throw NullPointerException()
    }

    override suspend fun saveMessage(
        messageOutModel: MessageOutModel
    ) {
        throw NullPointerException()
    }

    override suspend fun findMessage(
        messageId: String?
    ): MessageOutModel? {
        // Only a null id gets past this branch to the null return below; any non-null id goes into
        // this branch instead.
        if (messageId != null) {
            throw NullPointerException()
        }
        return null
    }

    override suspend fun markMessageSent(
        messageId: String
    ) {
        throw NullPointerException()
    }

    override suspend fun flushQueue() {
        throw NullPointerException()
    }

    override suspend fun retryFailedMessages() {
        throw NullPointerException()
    }
}
