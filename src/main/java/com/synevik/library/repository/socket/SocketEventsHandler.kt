package com.synevik.library.repository.socket

import com.google.gson.Gson
import com.synevik.library.repository.models.mappers.chat.SocketMessageToChatInfoMapper
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.socket.delegates.AgentRateDelegate
import com.synevik.library.repository.socket.delegates.AgentTypingDelegate
import com.synevik.library.repository.socket.delegates.AgentUpdateDelegate
import com.synevik.library.repository.socket.delegates.CallbackChangeDelegate
import com.synevik.library.repository.socket.delegates.ChatInfoUpdatesDelegate
import com.synevik.library.repository.socket.delegates.HangUpDelegate
import com.synevik.library.repository.socket.delegates.PreChatUpdatesDelegate
import com.synevik.library.repository.socket.delegates.UserDataUpdatesDelegate
import com.synevik.library.repository.socket.delegates.WardenPrevBlinksDelegate
import com.synevik.library.repository.socket.delegates.WardenThresholdDelegate
import com.synevik.library.repository.socket.delegates.WardenTypingDelegate
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.usecases.SendDeliveredSignalUseCase
import com.synevik.library.utils.logger.HcLogger

/**
 * Routes the chat socket's events to their delegates. The in-memory repository tells whether the
 * chat is disabled.
 */
class SocketEventsHandler(
    private val chatInfoUpdatesDelegate: ChatInfoUpdatesDelegate,
    private val preChatUpdatesDelegate: PreChatUpdatesDelegate,
    private val uploadWarden: UploadWarden,
    private val wardenPrevBlinksDelegate: WardenPrevBlinksDelegate,
    private val callbackChangeDelegate: CallbackChangeDelegate,
    private val userDataUpdatesDelegate: UserDataUpdatesDelegate,
    private val agentTypingDelegate: AgentTypingDelegate,
    private val wardenTypingDelegate: WardenTypingDelegate,
    private val hangUpDelegate: HangUpDelegate,
    private val agentRateDelegate: AgentRateDelegate,
    private val wardenThresholdDelegate: WardenThresholdDelegate,
    private val agentUpdateDelegate: AgentUpdateDelegate,
    private val disabledProvider: InMemoryRepository,
    private val sendDeliveredSignalUseCase: SendDeliveredSignalUseCase,
    private val gson: Gson,
    private val socketMessageToChatInfoMapper: SocketMessageToChatInfoMapper,
    private val logger: HcLogger
)
