/*
 * Defines the persistent customer and device data: the user and its ids, the last chat id and
 * whether that chat was a broadcast, the chat screen, a saved user-data hash, and the device id
 * with its live-info flag.
 */
package com.synevik.library.repository.storage.local.client

import com.synevik.library.core.models.user.HCUser

interface CustomerRepository {
    fun clearModelId()
    fun getLastSavedUserDataHash(): Int
    fun setUserModelId(modelId: String?)
    fun setChatScreen(screen: String?)
    fun setUserId(userId: Int?)
    fun setLastChatId(lastChatId: Int?)
    fun getChatScreen(): String?
    fun setDeviceId(deviceId: Int)
    fun isLastChatBroadcast(): Boolean
    fun setLastChatBroadcast(broadcast: Boolean)
    fun getUserModelId(): String?
    fun getUserId(): Int?
    fun getDeviceIdLiveInfo(): Pair<Int?, Boolean>
    fun getLastChatId(): Int?
    fun getDeviceId(): Int
    fun setLastSavedUserDataHash(hash: Int)
    fun clearUserData(withSdkFlags: Boolean)
    fun setUser(user: HCUser?)
    fun getUser(): HCUser?

    fun clearLastChat() = setLastChatId(null)
}
