/*
 * Stores customer and device data in one SharedPreferences file, with one key per value and the
 * HCUser kept as Gson JSON. Each write goes through the core-ktx edit block, which applies the
 * change asynchronously, but later reads in the same process see it at once. Nullable ints are
 * stored as -1 for none, and the getters turn any negative value back into null. clearUserData
 * either wipes every key or removes only the user-scoped keys, which keeps the device id.
 */
package com.synevik.library.repository.storage.local.client

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.utils.constants.isValidId

class SpCustomerRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : CustomerRepository {

    /**
     * These are the preference keys, and renaming one leaves values already stored under the old
     * name unreachable.
     */
    companion object {
        private const val USER_MODEL_ID_KEY = "user_model_id"
        private const val USER_ID_KEY = "user_id"
        private const val LAST_CHAT_ID_KEY = "last_chat"
        private const val CHAT_SCREEN_KEY = "chat_screen"
        private const val LAST_CHAT_BROADCAST_KEY = "last_chat_broadcast"
        private const val LAST_SAVED_USER_DATA_HASH_KEY = "last_saved_user_data_hash"
        private const val DEVICE_ID_LIVE_INFO_KEY = "device_id_live_info"
        private const val DEVICE_ID_KEY = "device_id"
        private const val USER_KEY = "user"
    }

    override fun clearModelId() {
        setUserModelId(null)
    }

    /**
     * Returns 0 when no hash is saved, so a stored hash of 0 looks the same as no hash.
     */
    override fun getLastSavedUserDataHash(): Int {
        return prefs.getInt(LAST_SAVED_USER_DATA_HASH_KEY, 0)
    }

    /**
     * A null, empty or whitespace-only id removes the key, so getUserModelId then returns null.
     */
    override fun setUserModelId(modelId: String?) {
        val id = modelId.takeIf { !it.isNullOrBlank() }
        if (id != null) {
            prefs.edit {
                putString(USER_MODEL_ID_KEY, id)
            }
        } else{
            prefs.edit {
                remove(USER_MODEL_ID_KEY)
            }
        }
    }

    /**
     * A null screen removes the key, because putString with null acts as a remove, and
     * getChatScreen then returns null.
     */
    override fun setChatScreen(screen: String?) {
        prefs.edit {
            putString(CHAT_SCREEN_KEY, screen)
        }
    }

    /**
     * Null is stored as -1. getUserId maps any negative value to null, so setUserId(-5) also reads
     * back as null.
     */
    override fun setUserId(userId: Int?) {
        prefs.edit {
            putInt(USER_ID_KEY, userId ?: -1)
        }
    }

    override fun setLastChatId(lastChatId: Int?) {
        prefs.edit {
            putInt(LAST_CHAT_ID_KEY, lastChatId ?: -1)
        }
    }

    override fun getChatScreen(): String? {
        return prefs.getString(CHAT_SCREEN_KEY, null)
    }

    override fun setDeviceId(deviceId: Int) {
        prefs.edit {
            // The live-info flag is set only when the stored device id changes
            val oldId = getDeviceId()
            // Example: with 5 stored, setDeviceId(7) sets the flag and a second setDeviceId(7)
            // removes it. getDeviceId reads the value committed before this edit.
            if (!oldId.isValidId() || oldId != deviceId) {
                putBoolean(DEVICE_ID_LIVE_INFO_KEY, true)
            } else {
                remove(DEVICE_ID_LIVE_INFO_KEY)
            }
            putInt(DEVICE_ID_KEY, deviceId)
        }
    }

    override fun isLastChatBroadcast(): Boolean {
        return prefs.getBoolean(LAST_CHAT_BROADCAST_KEY, false)
    }

    override fun setLastChatBroadcast(broadcast: Boolean) {
        prefs.edit {
            putBoolean(LAST_CHAT_BROADCAST_KEY, broadcast)
        }
    }

    override fun getUserModelId(): String? {
        return prefs.getString(USER_MODEL_ID_KEY, null)
    }

    override fun getUserId(): Int? {
        val userId = prefs.getInt(USER_ID_KEY, -1)
        return when {
            userId < 0-> null
            else-> userId
        }
    }

    /**
     * The device id is -1 when none is stored, and the flag is false when absent.
     */
    override fun getDeviceIdLiveInfo(): Pair<Int?, Boolean> {
        val liveInfo = prefs.getBoolean(DEVICE_ID_LIVE_INFO_KEY, false)
        val deviceId = getDeviceId()
        return deviceId to liveInfo
    }

    override fun getLastChatId(): Int? {
        val lastChat = prefs.getInt(LAST_CHAT_ID_KEY, -1)
        return when {
            lastChat < 0-> null
            else-> lastChat
        }
    }

    override fun getDeviceId(): Int {
        return prefs.getInt(DEVICE_ID_KEY, -1)
    }

    override fun setLastSavedUserDataHash(hash: Int) {
        prefs.edit {
            putInt(LAST_SAVED_USER_DATA_HASH_KEY, hash)
        }
    }

    /**
     * With withSdkFlags set, clear() drops every key, including the device id and the live-info
     * flag. Without it, those two keys are kept.
     */
    override fun clearUserData(withSdkFlags: Boolean) {
        if (withSdkFlags) {
            prefs.edit {
                clear()
            }
        } else {
            prefs.edit {
                remove(USER_KEY)
                remove(USER_ID_KEY)
                remove(USER_MODEL_ID_KEY)
                remove(CHAT_SCREEN_KEY)
                remove(LAST_CHAT_ID_KEY)
                remove(LAST_CHAT_BROADCAST_KEY)
                remove(LAST_SAVED_USER_DATA_HASH_KEY)
            }
        }
    }

    /**
     * A null user is ignored and any stored user stays; clearUserData is what removes it.
     */
    override fun setUser(user: HCUser?) {
        if (user != null) {
            prefs.edit {
                putString(USER_KEY, gson.toJson(user))
            }
        }
    }

    /**
     * Returns null when nothing is stored, and otherwise parses the JSON with the same Gson
     * instance that setUser used.
     */
    override fun getUser(): HCUser? {
        val userJson = prefs.getString(USER_KEY, null) ?: return null
        return gson.fromJson(userJson, HCUser::class.java)
    }
}
