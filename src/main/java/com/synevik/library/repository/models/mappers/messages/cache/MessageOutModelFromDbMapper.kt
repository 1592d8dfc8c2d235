/*
 * Rebuilds a MessageOutModel from a stored DMessageOutModel row, decoding its JSON text columns
 * with a Gson configured for MessagePart and Uri. Content parts are parsed into a list, wrapped in
 * MMessageContent with the sender fixed as CUSTOMER, and then converted by the injected content
 * mapper. The files column is parsed as a generic list. The department, article and bot answer
 * columns are decoded only when non-null. All other columns pass through unchanged.
 */
package com.synevik.library.repository.models.mappers.messages.cache

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.message.MMessageContent
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.models.chat.messages.DMessageOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

class MessageOutModelFromDbMapper(
    private val contentMapper: NContentItemToMessageContentMapper
) : Mapper<DMessageOutModel, MessageOutModel> {

    /**
     * Built once per mapper in init, so every call to map shares the same adapter setup.
     */
    private val gson: Gson

    init {
        val builder = GsonBuilder()
        // Nested MessagePart values inside the stored content JSON are decoded through this
        // deserializer rather than by reflection.
        builder.registerTypeAdapter(MessagePart::class.java, MessagePartJsonDeserializer())
        builder.registerTypeAdapter(Uri::class.java, UriJsonAdapter())
        gson = builder.create()
    }

    override suspend fun map(source: DMessageOutModel): MessageOutModel {
        // Arguments are positional and must follow the MessageOutModel constructor order. A blank
        // files column becomes an empty list without parsing.
        return MessageOutModel(
            source.emailSubject,
            if (source.contentParts.isNotEmpty()) {
                // Gson returns null for a JSON literal null, which is replaced by an empty list
                // here. For example, a stored value of "null" yields no content items instead of
                // failing.
                contentMapper.map(
                    MMessageContent(
                        gson.parseJson(source.contentParts) ?: emptyList(),
                        MessageModel.From.CUSTOMER,
                        null
                    )
                )
            } else emptyList(),
            source.type,
            source.from,
            source.time,
            if (!source.files.isNullOrBlank()) gson.parseJson(source.files) else emptyList(),
            source.department?.let { gson.fromJson(it, MessageOutModel.Department::class.java) },
            source.article?.let { gson.fromJson(it, KbOutModel::class.java) },
            source.botAnswer?.let { gson.fromJson(it, MessageOutModel.BotAnswer::class.java) },
            source.timeMilliseconds,
            source.agentId,
            source.chatId,
            source.id,
            source.isBroadcastChat,
            source.isPrivate,
            source.cid,
            source.customerId
        )
    }
}

// Parses a JSON string into a generic type, keeping its type arguments through a type token.
private inline fun <reified T> Gson.parseJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)
