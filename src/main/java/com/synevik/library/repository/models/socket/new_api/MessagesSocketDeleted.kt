package com.synevik.library.repository.models.socket.new_api

/** The socket's "message deleted" event; [b] is the deleted message's client id. */
class MessagesSocketDeleted(private val cid: String?) {
    fun b(): String? = cid
}
