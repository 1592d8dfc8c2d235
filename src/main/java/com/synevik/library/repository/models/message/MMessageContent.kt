package com.synevik.library.repository.models.message

import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel

/**
 * A message's content items (b, the name the SDK reads them by), who sent them and, for an
 * agent, the agent.
 */
data class MMessageContent(
    val b: List<NContentItem>,
    val from: MessageModel.From,
    val author: HcUserModel?
)
