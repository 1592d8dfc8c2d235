/*
 * Checks how the shared-preferences customer repository keeps identity, the last chat and the
 * device id, and what clearing removes. It reads and writes the "hc_customer" preferences and uses
 * Gson for the user object.
 */
package com.synevik.library.repository.storage.local.client

import android.content.Context
import com.google.gson.Gson
import com.synevik.library.core.models.user.HCUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpCustomerRepositoryTest {
    private val repo = SpCustomerRepository(
        RuntimeEnvironment.getApplication().getSharedPreferences("hc_customer", Context.MODE_PRIVATE), Gson()
    )

    // S8
    @Test
    fun identityAndLastChat() {
        repo.setUserId(12)
        repo.setLastChatId(3)
        assertEquals(12, repo.getUserId())
        repo.clearLastChat()
        assertNull(repo.getLastChatId())
        repo.setUserModelId("m-1")
        // A blank model id clears the stored one, so the get returns null.
        repo.setUserModelId(" ")
        assertNull(repo.getUserModelId())
        repo.setUser(HCUser("u1", "Ann", "ann@example.com"))
        // Setting a null user leaves the stored user in place.
        repo.setUser(null)
        assertEquals(HCUser("u1", "Ann", "ann@example.com"), repo.getUser())
    }

    @Test
    fun deviceIdLiveInfoIsSetOnlyForANewOrChangedId() {
        repo.setDeviceId(5)
        // The flag is true when the id is new or differs from the stored one; storing 5 again
        // gives false.
        assertEquals(5 to true, repo.getDeviceIdLiveInfo())
        repo.setDeviceId(5)
        assertEquals(5 to false, repo.getDeviceIdLiveInfo())
        repo.setDeviceId(6)
        assertEquals(6 to true, repo.getDeviceIdLiveInfo())
    }

    @Test
    fun clearUserDataKeepsTheDeviceUnlessAskedForTheSdkFlags() {
        repo.setDeviceId(5)
        repo.setUserId(12)
        repo.setUser(HCUser("u1"))
        // Clearing with false drops the user id and the user but keeps the device id.
        repo.clearUserData(false)
        assertNull(repo.getUserId())
        assertNull(repo.getUser())
        assertEquals(5, repo.getDeviceId())
        repo.clearUserData(true)
        // With true the device id is reset as well and reads back as -1.
        assertEquals(-1, repo.getDeviceId())
    }
}
