/*
 * Groups the chat screens' dependencies into delegate classes that only keep what they are built
 * with. MetricsDelegateImpl holds one metrics use case per tracked event, PreChatDelegateImpl
 * holds what the pre-chat form takes, and DraftsDelegate holds the draft use cases and mappers.
 * VisibilityDelegate can only be constructed inside itself, so its two companion instances are the
 * only ones, and DoctrinesDelegate has no body. The knowledge-base and chats-list view models take
 * MetricsDelegateImpl, and HCPreChatViewModel takes PreChatDelegateImpl.
 */
package com.synevik.library.ui.screens.chat.delegates

import com.synevik.library.repository.models.mappers.chat.DraftMessageToDraftMessageModelMapper
import com.synevik.library.repository.models.mappers.chat.SocketMessageToDraftMessageJsonMapper
import com.synevik.library.repository.models.mappers.messages.content.MessagePartsToContentMapper
import com.synevik.library.usecases.DeleteDraftMessageUseCase
import com.synevik.library.usecases.GetAllDraftMessagesUseCase
import com.synevik.library.usecases.GetAppAccentColorUseCase
import com.synevik.library.usecases.GetAppBackgroundColorUseCase
import com.synevik.library.usecases.GetAppTextColorUseCase
import com.synevik.library.usecases.StartChatUseCase
import com.synevik.library.usecases.UpsertDraftMessageUseCase
import com.synevik.library.usecases.metrics.CloseChatRoomMetrics
import com.synevik.library.usecases.metrics.CloseChatsListMetrics
import com.synevik.library.usecases.metrics.CloseChatsListScreenMetrics
import com.synevik.library.usecases.metrics.CloseSessionMetrics
import com.synevik.library.usecases.metrics.EnterAppMetrics
import com.synevik.library.usecases.metrics.EnterCategoryMetrics
import com.synevik.library.usecases.metrics.EnterKbCenterMetrics
import com.synevik.library.usecases.metrics.ExitAppMetrics
import com.synevik.library.usecases.metrics.OpenChatRoomMetrics
import com.synevik.library.usecases.metrics.OpenChatsListsMetrics
import com.synevik.library.usecases.metrics.OpenKbArticleMetrics
import com.synevik.library.usecases.metrics.OpenKbMetrics
import com.synevik.library.usecases.metrics.OpenSessionMetrics
import com.synevik.library.usecases.metrics.SendMessageMetrics
import com.synevik.library.usecases.metrics.ViewArticleMetrics
import com.synevik.library.utils.logger.HcLogger

// The chat screens' delegates.

class MetricsDelegateImpl(
    private val enterAppUseCase: EnterAppMetrics,
    private val openSessionUseCase: OpenSessionMetrics,
    private val closeSessionUseCase: CloseSessionMetrics,
    private val exitAppUseCase: ExitAppMetrics,
    private val openChatsListUseCase: OpenChatsListsMetrics,
    private val closeChatsListScreenUseCase: CloseChatsListScreenMetrics,
    private val openChatRoomUseCase: OpenChatRoomMetrics,
    private val closeChatRoomUseCase: CloseChatRoomMetrics,
    private val closeChatsListUseCase: CloseChatsListMetrics,
    private val openKbUseCase: OpenKbMetrics,
    private val enterKbCenterUseCase: EnterKbCenterMetrics,
    private val openKbArticleUseCase: OpenKbArticleMetrics,
    private val enterCategoryUseCase: EnterCategoryMetrics,
    private val viewArticleUseCase: ViewArticleMetrics,
    private val sendMessageUseCase: SendMessageMetrics
)

/**
 * Combines StartChatUseCase, the background, text and accent colour use cases, and a
 * MessagePartsToContentMapper kept under the name getMapper. HCPreChatViewModel receives it as
 * preChatDelegate.
 */
class PreChatDelegateImpl(
    private val startChatUseCase: StartChatUseCase,
    private val getAppBackgroundColorUseCase: GetAppBackgroundColorUseCase,
    private val getAppTextColorUseCase: GetAppTextColorUseCase,
    private val getAppAccentColorUseCase: GetAppAccentColorUseCase,
    private val getMapper: MessagePartsToContentMapper
)

/**
 * Keeps the get-all, upsert and delete draft use cases together with a
 * SocketMessageToDraftMessageJsonMapper, a DraftMessageToDraftMessageModelMapper and a logger.
 * HcChatsListViewModel is built with GetAllDraftMessagesUseCase directly rather than with this
 * delegate.
 */
class DraftsDelegate(
    private val getAllDraftMessagesUseCase: GetAllDraftMessagesUseCase,
    private val upsertDraftMessageUseCase: UpsertDraftMessageUseCase,
    private val deleteDraftMessageUseCase: DeleteDraftMessageUseCase,
    private val socketMessageToDraftMessageJsonMapper: SocketMessageToDraftMessageJsonMapper,
    private val draftMessageToDraftMessageModelMapper: DraftMessageToDraftMessageModelMapper,
    private val logger: HcLogger
)

/**
 * The customer's and the chat's visibility, one shared instance each.
 */
class VisibilityDelegate private constructor() {
    // The constructor is private, so these two objects are the only VisibilityDelegate instances.
    // They are created when the companion is first reached, and every user of one sees the same
    // object.
    companion object {
        /**
         * Used for the customer's visibility; it is a separate object from chatVisibilityDelegate.
         */
        val customerVisibilityDelegate = VisibilityDelegate()
        /**
         * Used for the chat's visibility; it is a separate object from customerVisibilityDelegate.
         */
        val chatVisibilityDelegate = VisibilityDelegate()
    }
}

/**
 * Declares no constructor parameters and no members.
 */
class DoctrinesDelegate
