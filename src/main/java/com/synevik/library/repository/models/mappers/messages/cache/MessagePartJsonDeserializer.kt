/*
 * Reads the "type" string of the JSON object and has Gson build the MessagePart subclass it names
 * from that same JSON.
 */
package com.synevik.library.repository.models.mappers.messages.cache

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.synevik.library.ui.models.messages.MessagePart
import java.lang.reflect.Type

/**
 * Reads a stored MessagePart as the variant its type names.
 */
class MessagePartJsonDeserializer : JsonDeserializer<MessagePart> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MessagePart {
        // A missing "type" gives null, and any type that matches no constant, null included,
        // throws JsonParseException with the type in its message. JSON that is not an object makes
        // asJsonObject throw.
        val variant = when (val type = json.asJsonObject.get("type")?.asString) {
            MessagePart.TEXT -> MessagePart.Text::class.java
            MessagePart.IMAGE -> MessagePart.Image::class.java
            MessagePart.FILE -> MessagePart.File::class.java
            MessagePart.ARTICLE -> MessagePart.Article::class.java
            MessagePart.VIDEO -> MessagePart.Video::class.java
            MessagePart.STORY -> MessagePart.Story::class.java
            else -> throw JsonParseException("Unknown message part type: $type")
        }
        // Passing the concrete subclass lets Gson fill in that variant's own fields.
        return context.deserialize(json, variant)
    }
}
