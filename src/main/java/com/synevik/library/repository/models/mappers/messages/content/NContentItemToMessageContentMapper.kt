/*
 * Turns a message's stored content items into UI message parts, one per item. An item survives
 * only if its type is known and, for text, file and article items, its payload is present.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.message.MMessageContent
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

/**
 * Content items to message parts; an item of an unknown type is dropped.
 */
class NContentItemToMessageContentMapper : Mapper<MMessageContent, List<MessagePart>> {
    override suspend fun map(source: MMessageContent): List<MessagePart> = source.items.mapNotNull {
        when (it.type) {
            // A text, file or article item with a null payload becomes null here, and mapNotNull
            // drops it; image, video and story items pass their url on as it is, null included.
            MessagePart.TEXT -> it.text?.let { text -> MessagePart.Text(text) }
            MessagePart.IMAGE -> MessagePart.Image(it.url)
            MessagePart.FILE -> it.file?.let { file -> MessagePart.File(file) }
            MessagePart.ARTICLE -> it.article?.let { article -> MessagePart.Article(article) }
            MessagePart.VIDEO -> MessagePart.Video(it.url)
            MessagePart.STORY -> MessagePart.Story(it.url)
            else -> null
        }
    }
}
