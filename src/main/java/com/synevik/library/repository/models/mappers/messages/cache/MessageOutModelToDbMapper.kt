/*
 * Turns a MessageOutModel into a DMessageOutModel row by serializing its nested values to JSON
 * text, which the matching from-db mapper parses back. Content parts first go through
 * MessagePartsToContentMapper, and only the resulting items are stored. Two extra flags are
 * derived from the model: whether chatId is non-empty, and the result of isFromBot().
 */
package com.synevik.library.repository.models.mappers.messages.cache

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synevik.library.repository.models.mappers.messages.content.MessagePartsToContentMapper
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.utils.Mapper
import com.synevik.library.utils.constants.isEmpty

class MessageOutModelToDbMapper : Mapper<MessageOutModel, DMessageOutModel> {

    private val gson: Gson

    init {
        val builder = GsonBuilder()
        // No MessagePart adapter is registered, so content items are written using Gson's default
        // reflective serialization.
        builder.registerTypeAdapter(Uri::class.java, UriJsonAdapter())
        gson = builder.create()
    }

    override suspend fun map(source: MessageOutModel): DMessageOutModel {
        // Created on every call rather than held as a field, so no state carries over between
        // mappings.
        val contentMapper = MessagePartsToContentMapper()
        // Positional arguments must follow the DMessageOutModel constructor order. The boolean
        // after source.chatId records whether it is non-empty.
        return DMessageOutModel(
            source.cid,
            source.id,
            source.emailSubject,
            gson.toJson(contentMapper.map(source.contentParts).items),
            source.type,
            source.from,
            source.time,
            gson.toJson(source.files),
            gson.toJson(source.department),
            gson.toJson(source.article),
            gson.toJson(source.botAnswer),
            source.timeMilliseconds,
            source.agentId,
            source.chatId,
            !isEmpty(source.chatId),
            source.isFromBot(),
            source.isBroadcastChat,
            source.isPrivate,
            source.customerId
        )
    }
}
