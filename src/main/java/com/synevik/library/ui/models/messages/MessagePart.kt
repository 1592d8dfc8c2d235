package com.synevik.library.ui.models.messages

import android.net.Uri
import com.synevik.library.repository.remote.messages.model.KbOutModel

/**
 * One part of a message; type names the variant in stored JSON (MessagePartJsonDeserializer).
 */
abstract class MessagePart(val type: String) {
    data class Text(val text: String) : MessagePart(TEXT)

    data class Image(val path: String?) : MessagePart(IMAGE)

    data class File(val file: MessageFile) : MessagePart(FILE)

    data class Article(val article: KbOutModel) : MessagePart(ARTICLE)

    data class Video(val url: String?) : MessagePart(VIDEO)

    data class Story(val url: String?) : MessagePart(STORY)

    companion object {
        const val TEXT = "text"
        const val IMAGE = "image"
        const val FILE = "file"
        const val ARTICLE = "article"
        const val VIDEO = "video"
        const val STORY = "story"
    }
}

/**
 * An attached file: the local uri it is uploaded from and the url it is served at.
 */
data class MessageFile(
    val uri: Uri?,
    val name: String?,
    val url: String?
)
