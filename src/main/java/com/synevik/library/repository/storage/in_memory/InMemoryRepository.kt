/*
 * Defines the process-lifetime chat and SDK state: getter and setter pairs for flags, the chat
 * screen, view type, GDPR model and two message lists, plus StateFlow accessors for SDK state,
 * chat count and loading, known agents and the current chat id. Observers collect the flows, while
 * the other values are only read on demand through their getters.
 */
package com.synevik.library.repository.storage.in_memory

import com.synevik.library.core.options.chat.HcChatViewType
import com.synevik.library.repository.models.remote.application.prechat.GdprModel
import com.synevik.library.repository.models.state.ChatsStateModel
import com.synevik.library.repository.models.state.SdkStateHandlerModel
import com.synevik.library.ui.models.chat.HcUserModel
import kotlinx.coroutines.flow.StateFlow

interface InMemoryRepository {

    fun clearMessages()
    fun setChatScreen(screen: String)
    fun setShowMessages(showMessages: Boolean)
    fun setChatViewType(viewType: HcChatViewType)
    fun setChatsLoading(loading: Boolean)
    fun setMessages(messages: List<Any>)
    fun isSynced(): Boolean
    /**
     * The id is nullable; MemoryRepository returns null for a null id or one not in the agents
     * map.
     */
    fun getUser(id: Int?): HcUserModel?
    fun setSynced(synced: Boolean)
    fun setCurrentChatId(id: Int?)
    fun getSdkStateFlow(): StateFlow<SdkStateHandlerModel>
    fun getChatViewType(): HcChatViewType
    fun setChatsCount(count: Int)
    fun resetChats()
    fun setHasMore(hasMore: Boolean)
    fun clearPendingMessages()
    fun isLoaded(): Boolean
    /**
     * In MemoryRepository the list returned depends on the chat-enabled, show-messages and
     * pending-enabled flags set elsewhere here.
     */
    fun getMessages(): List<Any>
    fun isChatEnabled(): Boolean
    fun isChatsLoading(): Boolean
    fun getCurrentChatIdFlow(): StateFlow<Int?>
    fun getGdpr(): GdprModel?
    fun hasMore(): Boolean
    fun getChatScreen(): String
    fun setWidgetVisible(showWidget: Boolean)
    fun isWidgetVisible(): Boolean
    fun setPendingMessages(messages: List<Any>)
    fun getAgentsFlow(): StateFlow<Map<Int, HcUserModel>>
    fun setChatEnabled(enabled: Boolean)
    fun setUserOnline(userId: Int, online: Boolean?)
    fun setLoaded(loaded: Boolean)
    fun getChatsFlow(): StateFlow<ChatsStateModel>
    fun setGdpr(gdpr: GdprModel?)
    fun updateAgents(agents: Map<Int, HcUserModel>)
    fun setSdkState(sdkStateModel: SdkStateHandlerModel)
    fun setPendingEnabled(enabled: Boolean)

}
