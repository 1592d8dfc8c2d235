package com.synevik.library.repository.models.message

import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageFile

/**
 * One content item of a message as the server and the message cache store it; type is one of
 * MessagePart's type names.
 */
data class NContentItem(
    val type: String,
    val text: String? = null,
    val url: String? = null,
    val file: MessageFile? = null,
    val article: KbOutModel? = null
)
