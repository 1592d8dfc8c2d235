/*
 * Turns a customer's message parts into one MMessageContent marked as coming from the customer.
 * Each part becomes an NContentItem that carries its type and the single field its variant has.
 * The items keep the parts' order and count, and an empty list gives content with no items.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.message.MMessageContent
import com.synevik.library.repository.models.message.NContentItem
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

/**
 * A customer's message parts to content items, the reverse of NContentItemToMessageContentMapper.
 */
class MessagePartsToContentMapper : Mapper<List<MessagePart>, MMessageContent> {
    override suspend fun map(source: List<MessagePart>): MMessageContent = MMessageContent(
        source.map {
            // Image sets url from path, while Video and Story set it from their url. A part of any
            // other kind keeps only its type.
            when (it) {
                is MessagePart.Text -> NContentItem(it.type, text = it.text)
                is MessagePart.Image -> NContentItem(it.type, url = it.path)
                is MessagePart.File -> NContentItem(it.type, file = it.file)
                is MessagePart.Article -> NContentItem(it.type, article = it.article)
                is MessagePart.Video -> NContentItem(it.type, url = it.url)
                is MessagePart.Story -> NContentItem(it.type, url = it.url)
                else -> NContentItem(it.type)
            }
        },
        MessageModel.From.CUSTOMER,
        null
    )
}
