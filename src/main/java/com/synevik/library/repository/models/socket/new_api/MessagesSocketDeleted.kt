package com.synevik.library.repository.models.socket.new_api

/** The socket's "message deleted" event; [cid] is the deleted message's client id. */
class MessagesSocketDeleted(val cid: String?)
