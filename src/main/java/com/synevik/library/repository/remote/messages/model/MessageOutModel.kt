package com.synevik.library.repository.remote.messages.model

import com.synevik.library.ui.models.messages.MessagePart

/**
 * An outgoing message; chatId is -1 before the chat exists and id -1 before it is sent.
 */
data class MessageOutModel(
    val emailSubject: String?,
    val contentParts: List<MessagePart>,
    val type: String,
    val from: String,
    val time: String,
    val files: List<MessagePart>,
    val department: Department?,
    val article: KbOutModel?,
    val botAnswer: BotAnswer?,
    val timeMilliseconds: Long,
    val agentId: Int,
    val chatId: Int,
    val id: Int,
    val isBroadcastChat: Boolean,
    val isPrivate: Boolean,
    val cid: String,
    val customerId: Int?
) {
    /** An answer to a bot's question. */
    fun isFromBot(): Boolean = botAnswer != null

    data class Department(val id: Int)

    data class BotAnswer(val id: Int)
}
