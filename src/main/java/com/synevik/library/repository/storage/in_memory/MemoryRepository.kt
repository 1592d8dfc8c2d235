/*
 * Holds chat and SDK state in memory for the life of one instance, with nothing persisted. Flags,
 * the chat screen, view type and GDPR model are plain fields. SDK state, chat count and loading,
 * agents and the current chat id live in MutableStateFlows that are exposed read-only, so the UI
 * can collect them. getMessages chooses between two message buffers using chatEnabled,
 * showMessages and pendingEnabled.
 */
package com.synevik.library.repository.storage.in_memory

import android.util.Log
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.chat.HcChatViewType
import com.synevik.library.repository.models.remote.application.prechat.GdprModel
import com.synevik.library.repository.models.state.ChatsStateModel
import com.synevik.library.repository.models.state.SdkStateHandlerModel
import com.synevik.library.ui.models.chat.HcUserModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MemoryRepository : InMemoryRepository {

    private var loaded: Boolean = false
    private var synced: Boolean = false
    private var gdpr: GdprModel? = null
    private var hasMore: Boolean = false
    private var showMessages: Boolean = false
    private var pendingEnabled = false
    /**
     * Chat starts enabled and showMessages starts false, so getMessages returns an empty list
     * until setShowMessages(true).
     */
    private var chatEnabled = true
    private var widgetVisible = true
    private var chatViewType: HcChatViewType = HcChatViewType.CHAT_ONLY

    private var chatScreen: String = ""

    private val sdkState = MutableStateFlow(
        SdkStateHandlerModel(
            sdkState = SyneVik.State.IDLE,
            chatState = SyneVik.State.IDLE
        )
    )
    /**
     * Count and loading share one model, and each setter copies it changing only its own field, so
     * neither setter overwrites the other.
     */
    private val chatsState = MutableStateFlow(
        ChatsStateModel(
            count = 0,
            loading = false
        )
    )

    /**
     * Keyed by user id; updateAgents only adds or replaces entries and never removes any.
     */
    private val agents = MutableStateFlow<Map<Int, HcUserModel>>(emptyMap())
    private val currentChatId = MutableStateFlow<Int?>(null)

    private val sdkStateFlow = sdkState.asStateFlow()
    private val chatsStateFlow = chatsState.asStateFlow()
    private val agentsFlow = agents.asStateFlow()
    private val currentChatIdFlow = currentChatId.asStateFlow()

    /**
     * These backing lists are returned as they are by getMessages, so a holder of the returned
     * list sees later clear or set calls.
     */
    private val messages = arrayListOf<Any>()
    private val pendingMessages = arrayListOf<Any>()

    override fun clearMessages(){
        messages.clear()
    }
    override fun setChatScreen(screen: String) {
        chatScreen = screen
    }

    override fun setShowMessages(showMessages: Boolean) {
        this.showMessages = showMessages
    }

    override fun setChatViewType(viewType: HcChatViewType) {
        this.chatViewType = viewType
    }

    override fun setChatsLoading(loading: Boolean) {
        chatsState.update { it.copy(loading = loading) }
    }

    override fun setMessages(messages: List<Any>) {
        this.messages.clear()
        this.messages.addAll(messages)
    }

    override fun isSynced() = synced

    /**
     * A null or unknown id matches no entry and yields null.
     */
    override fun getUser(id: Int?) = agents.value[id]

    override fun setSynced(synced: Boolean) {
        this.synced = synced
    }

    override fun setCurrentChatId(id: Int?) {
        currentChatId.value = id
        Log.d("MemoryRepository", "setCurrentChatId: $id")
    }

    override fun getSdkStateFlow() = sdkStateFlow

    override fun getChatViewType() = chatViewType

    override fun setChatsCount(count: Int) {
        chatsState.update { it.copy(count = count) }
    }

    /**
     * Resets only loading and synced; the chat count, messages and current chat id keep their
     * values.
     */
    override fun resetChats() {
        setChatsLoading(false)
        synced = false
    }

    override fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun clearPendingMessages() {
        pendingMessages.clear()
    }

    override fun isLoaded() = loaded

    /**
     * Example: chatEnabled false with pendingEnabled true returns pendingMessages even when
     * showMessages is true, and chatEnabled true with showMessages false returns an empty list.
     */
    override fun getMessages(): List<Any> {
        return if (chatEnabled) {
            if (showMessages) {
                messages
            } else {
                emptyList()
            }
        } else {
            if (pendingEnabled) {
                pendingMessages
            } else {
                emptyList()
            }
        }
    }

    override fun isChatEnabled() = chatEnabled

    override fun isChatsLoading() = chatsState.value.loading

    override fun getCurrentChatIdFlow() = currentChatIdFlow

    override fun getGdpr() = gdpr

    override fun hasMore() = hasMore

    override fun getChatScreen() = chatScreen

    override fun setWidgetVisible(showWidget: Boolean) {
        widgetVisible = showWidget
    }

    override fun isWidgetVisible() = widgetVisible

    override fun setPendingMessages(messages: List<Any>) {
        pendingMessages.clear()
        pendingMessages.addAll(messages)
    }

    override fun getAgentsFlow() =agentsFlow

    override fun setChatEnabled(enabled: Boolean) {
        chatEnabled = enabled
    }

    /**
     * Changes the stored HcUserModel in place, so the map instance stays the same and agentsFlow
     * emits nothing. A null online becomes false, and an unknown userId does nothing.
     */
    override fun setUserOnline(userId: Int, online: Boolean?) {
        agents.value[userId]?.isOnline = online == true
    }

    override fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    override fun getChatsFlow() = chatsStateFlow

    override fun setGdpr(gdpr: GdprModel?) {
        this.gdpr = gdpr
    }

    /**
     * Incoming entries win: {1: a} plus {1: b, 2: c} gives {1: b, 2: c}. The new map is assigned,
     * so the flow emits if it differs from the old one.
     */
    override fun updateAgents(agents: Map<Int, HcUserModel>) {
        this.agents.value = this.agents.value + agents
    }

    override fun setSdkState(sdkStateModel: SdkStateHandlerModel) {
        sdkState.value = sdkStateModel
    }

    override fun setPendingEnabled(enabled: Boolean) {
        pendingEnabled = enabled
    }
}
