package com.synevik.library.usecases

import android.graphics.Color
import com.synevik.library.ui.models.organization.HcChatsConfig

// The chat's use cases: agents, drafts, chats, messages and the socket. The DI graph builds them.

class ObserveAgentsUseCase
class GetAgentUseCase
class GetAgentInfoUseCase
class UpsertAgentUseCase
class RateAgentUseCase
class GetAllDraftMessagesUseCase
class UpsertDraftMessageUseCase
class DeleteDraftMessageUseCase
class GetChatsPageUseCase
class GetConfigUseCase {
    /** The chat settings in force: the SDK's defaults until an organisation sends its own. */
    fun getConfig() = HcChatsConfig(Color.parseColor("#FF1E6FD9"))
}
class GetUserModelUseCase
class NotifyCustomerInitializedUseCase
class ObserveCurrentChatUseCase
class IsMessageSentUseCase
class UpdateMessageUseCase
class RemoveMessageUseCase
class UpdateUnreadCountForChatUseCase
class ObserveSocketStatusUseCase
class ObserveSocketEventsUseCase
class SendDeliveredSignalUseCase
