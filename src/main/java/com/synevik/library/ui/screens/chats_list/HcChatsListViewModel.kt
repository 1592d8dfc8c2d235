/*
 * Gives the chats list a ViewModel that keeps everything it is built with as private properties
 * and declares no members of its own. Its dependencies fall into these groups: agents (observe and
 * get), drafts, and three mappers from stored chats, stored messages and socket chat-change events
 * to models. The rest are the chats page, config and user-model use cases, socket status and
 * events, the current chat, a ChatsThresholdWarden, the metrics delegate and the
 * customer-initialized notifier.
 */
package com.synevik.library.ui.screens.chats_list

import androidx.lifecycle.ViewModel
import com.synevik.library.repository.models.mappers.chat.ChatDataEntityToModelMapper
import com.synevik.library.repository.models.mappers.chat.MessageEntityToModelMapper
import com.synevik.library.repository.models.mappers.chat.SocketChatChangedToModelMapper
import com.synevik.library.repository.remote.messages.ChatsThresholdWarden
import com.synevik.library.ui.screens.chat.delegates.MetricsDelegateImpl
import com.synevik.library.usecases.GetAgentUseCase
import com.synevik.library.usecases.GetAllDraftMessagesUseCase
import com.synevik.library.usecases.GetChatsPageUseCase
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.usecases.GetUserModelUseCase
import com.synevik.library.usecases.NotifyCustomerInitializedUseCase
import com.synevik.library.usecases.ObserveAgentsUseCase
import com.synevik.library.usecases.ObserveCurrentChatUseCase
import com.synevik.library.usecases.ObserveSocketEventsUseCase
import com.synevik.library.usecases.ObserveSocketStatusUseCase
import com.synevik.library.utils.HcAppConfig
import com.synevik.library.utils.logger.HcLogger

/**
 * config is an HcAppConfig, whose isLoggingEnabled follows BuildConfig.DEBUG. It arrives through
 * the constructor, so it need not be the file-level hcAppConfig instance.
 */
class HcChatsListViewModel(
    private val observeAgentsUseCase: ObserveAgentsUseCase,
    private val getAllDraftMessagesUseCase: GetAllDraftMessagesUseCase,
    private val chatDataEntityToModelMapper: ChatDataEntityToModelMapper,
    private val messageEntityToModelMapper: MessageEntityToModelMapper,
    private val socketChatChangedToModelMapper: SocketChatChangedToModelMapper,
    private val getChatsPageUseCase: GetChatsPageUseCase,
    private val getAgentUseCase: GetAgentUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val getUserModelUseCase: GetUserModelUseCase,
    private val observeSocketStatusUseCase: ObserveSocketStatusUseCase,
    private val observeSocketEventsUseCase: ObserveSocketEventsUseCase,
    private val delegate: MetricsDelegateImpl,
    private val notifyCustomerInitializedUseCase: NotifyCustomerInitializedUseCase,
    private val observeCurrentChatUseCase: ObserveCurrentChatUseCase,
    private val chatsThresholdWarden: ChatsThresholdWarden,
    private val config: HcAppConfig,
    private val logger: HcLogger
) : ViewModel()
