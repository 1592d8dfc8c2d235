package com.synevik.library.repository.storage.database.models.chat.messages

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An outgoing message waiting to be sent, keyed by its client id (cid); parts, files, department,
 * article and bot answer are JSON text. chatId -1 means the chat does not exist yet.
 */
@Entity
data class DMessageOutModel(
    @PrimaryKey
    val cid: String,
    val id: Int,
    val emailSubject: String?,
    val contentParts: String,
    val type: String,
    val from: String,
    val time: String,
    val files: String?,
    val department: String?,
    val article: String?,
    val botAnswer: String?,
    val timeMilliseconds: Long,
    val agentId: Int,
    val chatId: Int,
    val flagCreateChat: Boolean,
    val flagBotAnswer: Boolean,
    val isBroadcastChat: Boolean,
    val isPrivate: Boolean,
    val customerId: Int?
)
