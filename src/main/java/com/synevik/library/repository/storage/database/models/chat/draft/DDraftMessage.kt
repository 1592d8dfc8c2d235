package com.synevik.library.repository.storage.database.models.chat.draft

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One unsent draft per chat.
 */
@Entity
data class DDraftMessage(
    @PrimaryKey
    val chatId: Int,
    val text: String?,
    val timestamp: Long
)
