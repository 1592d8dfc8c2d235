package com.synevik.library.repository.models.mappers.chat

// Mappers of chats, messages, drafts and agents between the socket, the database and the screens.
// The DI graph builds them; nothing calls them yet.

class ChatDataEntityToModelMapper
class MessageEntityToModelMapper
class SocketChatChangedToModelMapper
class SocketMessageToChatInfoMapper
class SocketMessageToDraftMessageJsonMapper
class DraftMessageToDraftMessageModelMapper
class SocketAgentMapper
