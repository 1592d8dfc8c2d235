/*
 * Checks that UpdateProfileRepository.updateProfile sends a profile to the AppServer started here,
 * replaces the stored UserInfo and UserAddress rows with the answer, and only then emits it. It
 * also drives UpdateProfileCallback directly. Built with the emitter first, the callback passes
 * the answer on without storing it. Given a body that is not a profile, it throws before emitting
 * or storing anything. The error cases check that a missing first name and a server marked
 * unavailable both surface as the Single's error message.
 */
package app.privomex.callbacks

import com.activeandroid.query.Select
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import com.app.foodmandu.util.constants.HttpConstants
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import standin.AppServer

@RunWith(RobolectricTestRunner::class)
class UpdateProfileCallbackTest {
    private fun names() = Select().from(UserInfo::class.java).execute<UserInfo>().map { it.userName }

    // A9
    @Test
    fun storesTheProfileThenEmits() = AppServer().start().use { server ->
        System.setProperty(HttpConstants.BASE_URL_PROPERTY, server.baseUrl)
        // A row named "old" and a blank address row are saved first, so the later asserts show
        // that each table ends with only the answer's rows rather than old and new together.
        UserInfo().apply { userName = "old" }.save()
        UserAddress().save()
        val repository = UpdateProfileRepository()
        val address = Addresse(addressId = 3, locationLat = 27.7172, locationLng = 85.324, isDefault = true)
        val profile = UserInfoResponse(userId = 7, userName = "john", firstName = "John", userAddresses = listOf(address))

        var namesWhenEmitted: List<String?>? = null
        // doOnSuccess reads the table at the moment of emission, so getting ["john"] there proves
        // the row was written before the value was emitted.
        repository.updateProfile("t1", profile, null).doOnSuccess { namesWhenEmitted = names() }.test().assertValue(profile)
        assertEquals(listOf("john"), namesWhenEmitted)
        val stored = Select().from(UserAddress::class.java).execute<UserAddress>().map { Triple(it.locationLat, it.locationLng, it.isDefault()) }
        // The coordinates are stored as text, so 27.7172 and 85.324 come back as "27.7172" and
        // "85.324", while isDefault true stays true.
        assertEquals(listOf(Triple("27.7172", "85.324", true)), stored)

        // emit-only mode leaves the stored profile alone
        val other = profile.copy(userName = "jane")
        // The answer is fetched with blockingGet outside the callback and handed to a callback
        // built emitter-first; assertValue(other) with names() still ["john"] shows the "jane"
        // answer was emitted but not saved.
        Single.create<Any> { UpdateProfileCallback(it, repository).invoke(repository.apiInterface!!.updateProfile("t1", other).blockingGet()) }
            .test().assertValue(other)
        assertEquals(listOf("john"), names())

        repository.updateProfile("t1", profile.copy(firstName = null), null).test().assertErrorMessage("First name is required")
        server.unavailable = true
        repository.updateProfile("t1", profile, null).test().assertErrorMessage("503")

        lateinit var emitter: SingleEmitter<Any>
        val pending = Single.create<Any> { emitter = it }.test()
        // With the repository passed first, a body of the wrong type makes invoke throw
        // ClassCastException; pending having no value and names() being unchanged show the failure
        // comes before anything is emitted or stored.
        assertThrows(ClassCastException::class.java) { UpdateProfileCallback(repository, emitter).invoke(Response.success("no profile")) }
        pending.assertNoValues()
        assertEquals(listOf("john"), names())
    }
}
