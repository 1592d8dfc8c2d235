/*
 * Holds the chats' count and whether loading is still running.
 */
package com.synevik.library.repository.models.state

data class ChatsStateModel(
    val count: Int,
    val loading: Boolean
)
