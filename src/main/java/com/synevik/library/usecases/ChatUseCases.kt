package com.synevik.library.usecases

// The chat's use cases: agents, drafts, chats, messages and the socket. The DI graph builds them;
// nothing calls their members yet.

class ObserveAgentsUseCase
class GetAgentUseCase
class GetAgentInfoUseCase
class UpsertAgentUseCase
class RateAgentUseCase
class GetAllDraftMessagesUseCase
class UpsertDraftMessageUseCase
class DeleteDraftMessageUseCase
class GetChatsPageUseCase
class GetConfigUseCase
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
