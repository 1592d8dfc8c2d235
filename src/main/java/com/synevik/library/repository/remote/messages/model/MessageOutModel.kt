package com.synevik.library.repository.remote.messages.model

import com.synevik.library.ui.models.messages.MessagePart

/**
 * An outgoing message. Its members keep the short names the SDK's code reads them by.
 */
data class MessageOutModel(
    /** email subject */
    val a: String?,
    /** the parts */
    val b: List<MessagePart>,
    /** type */
    val c: String,
    /** sender */
    val d: String,
    /** time as text */
    val e: String,
    /** attached files */
    val f: List<MessagePart>,
    val g: Department?,
    val h: KbOutModel?,
    val i: BotAnswer?,
    /** time in milliseconds */
    val j: Long,
    /** agent id */
    val k: Int,
    /** chat id, -1 before the chat exists */
    val l: Int,
    /** server id, -1 before it is sent */
    val m: Int,
    /** broadcast chat */
    val n: Boolean,
    /** private */
    val o: Boolean,
    /** client id */
    val p: String,
    /** customer id */
    val q: Int?
) {
    /** An answer to a bot's question. */
    fun isFromBot(): Boolean = i != null

    data class Department(val id: Int)

    data class BotAnswer(val id: Int)
}
