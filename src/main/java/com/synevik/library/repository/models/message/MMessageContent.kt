package com.synevik.library.repository.models.message

import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel

/** A message's content items, who sent them and, for an agent, the agent. */
data class MMessageContent(
    val items: List<NContentItem>,
    val from: MessageModel.From,
    val author: HcUserModel?
)
