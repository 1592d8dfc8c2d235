package com.synevik.library.repository.remote.messages.model

/**
 * A knowledge-base article sent in a message.
 */
data class KbOutModel(
    val id: Int,
    val url: String?
)
