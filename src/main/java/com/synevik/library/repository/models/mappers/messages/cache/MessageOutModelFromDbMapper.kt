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

/**
 * Rebuilds an outgoing message from its database row, parsing the JSON text columns back into
 * lists and objects.
 */
class MessageOutModelFromDbMapper(
    private val contentMapper: NContentItemToMessageContentMapper
) : Mapper<DMessageOutModel, MessageOutModel> {

    private val gson: Gson

    init {
        val builder = GsonBuilder()
        builder.b(MessagePart::class.java, MessagePartJsonDeserializer())
        builder.b(Uri::class.java, UriJsonAdapter())
        gson = builder.create()
    }

    override suspend fun map(source: DMessageOutModel): MessageOutModel {
        // Arguments are positional and must follow the MessageOutModel constructor order. A blank
        // h column becomes an empty list without parsing.
        return MessageOutModel(
            source.c,
            if (source.d.isNotEmpty()) {
                // Stored parts are treated as customer content. A JSON null in the column still
                // yields an empty list, and an empty column skips parsing.
                contentMapper.map(
                    MMessageContent(
                        gson.parseJson(source.d) ?: emptyList(),
                        MessageModel.From.CUSTOMER,
                        null
                    )
                )
            } else emptyList(),
            source.e,
            source.f,
            source.g,
            if (!source.h.isNullOrBlank()) gson.parseJson(source.h) else emptyList(),
            source.i?.let { gson.d(MessageOutModel.Department::class.java, it) },
            source.j?.let { gson.d(KbOutModel::class.java, it) },
            source.k?.let { gson.d(MessageOutModel.BotAnswer::class.java, it) },
            source.l,
            source.m,
            source.n,
            source.b,
            source.q,
            source.r,
            source.a,
            source.s
        )
    }
}

// Parses a JSON string into a generic type, keeping its type arguments through a type token.
private inline fun <reified T> Gson.parseJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)
