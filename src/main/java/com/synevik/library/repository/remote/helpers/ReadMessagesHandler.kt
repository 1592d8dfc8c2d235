package com.synevik.library.repository.remote.helpers

/** The chat's messages read but not yet reported, as their ids. */
class ReadMessagesHandler {
    @JvmField
    val unreportedIds: MutableList<String> = ArrayList()
}
