package com.synevik.library.ui.models.messages

/**
 * A chat message as the chat screens show it; cid is the client id it was sent with.
 */
data class MessageModel(
    val cid: String
) {
    enum class From { CUSTOMER }
}
