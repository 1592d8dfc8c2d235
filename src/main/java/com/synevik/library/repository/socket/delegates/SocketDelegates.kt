/*
 * The delegates receive their use cases, mappers and wardens through their constructors. Six
 * classes take no dependencies. Three delegates take a ChatsThresholdWarden: the prev-blinks,
 * typing and threshold delegates. Two delegates pair SocketAgentMapper with UpsertAgentUseCase.
 */
package com.synevik.library.repository.socket.delegates

import com.synevik.library.repository.models.mappers.chat.SocketAgentMapper
import com.synevik.library.repository.remote.messages.ChatsThresholdWarden
import com.synevik.library.usecases.GetAgentUseCase
import com.synevik.library.usecases.IsMessageSentUseCase
import com.synevik.library.usecases.RateAgentUseCase
import com.synevik.library.usecases.RemoveMessageUseCase
import com.synevik.library.usecases.UpdateMessageUseCase
import com.synevik.library.usecases.UpdateUnreadCountForChatUseCase
import com.synevik.library.usecases.UpsertAgentUseCase
import com.synevik.library.utils.logger.HcLogger

// The delegates SocketEventsHandler hands the socket's events to.

class ChatInfoUpdatesDelegate
class PreChatUpdatesDelegate
class HangUpDelegate
class CallbackChangeDelegate
class UserTypingOnInternetHandler
class UserTypingOnAppsHandler

/**
 * Combines the agent mapper and upsert use case with the warden, unlike AgentUpdateDelegate, which
 * pairs them with GetAgentUseCase.
 */
class WardenPrevBlinksDelegate(
    private val logger: HcLogger,
    private val upsertAgentUseCase: UpsertAgentUseCase,
    private val socketAgentMapper: SocketAgentMapper,
    private val warden: ChatsThresholdWarden
)

/**
 * Takes the three message use cases: checking whether a message is sent, updating it and removing
 * it.
 */
class UserDataUpdatesDelegate(
    private val isMessageSentUseCase: IsMessageSentUseCase,
    private val updateMessageUseCase: UpdateMessageUseCase,
    private val removeMessageUseCase: RemoveMessageUseCase,
    private val logger: HcLogger
)

/**
 * Holds the two typing handlers declared above and takes no use case of its own.
 */
class AgentTypingDelegate(
    private val userTypingOnInternetHandler: UserTypingOnInternetHandler,
    private val userTypingOnAppsHandler: UserTypingOnAppsHandler
)

/**
 * Takes the warden and the agent lookup, but no upsert use case.
 */
class WardenTypingDelegate(private val getAgentUseCase: GetAgentUseCase, private val warden: ChatsThresholdWarden)

class AgentRateDelegate(private val rateAgentUseCase: RateAgentUseCase, private val logger: HcLogger)

/**
 * Holds the warden together with the use case that updates a chat's unread count.
 */
class WardenThresholdDelegate(
    private val warden: ChatsThresholdWarden,
    private val updateUnreadCountForChatUseCase: UpdateUnreadCountForChatUseCase
)

/**
 * Holds both GetAgentUseCase and UpsertAgentUseCase alongside the mapper, so it can look an agent
 * up as well as write one.
 */
class AgentUpdateDelegate(
    private val getAgentUseCase: GetAgentUseCase,
    private val upsertAgentUseCase: UpsertAgentUseCase,
    private val socketAgentMapper: SocketAgentMapper,
    private val logger: HcLogger
)
