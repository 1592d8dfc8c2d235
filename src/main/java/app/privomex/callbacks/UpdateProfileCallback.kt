/*
 * Handles a Retrofit Response for a profile request and completes a SingleEmitter with success, a
 * 503 error or an error converted from the error body. The secondary constructor that is used
 * fixes the mode. The (repository, emitter) order gives mode 0, which on success replaces the
 * locally stored UserInfo and UserAddress rows with the returned profile before emitting. The
 * (emitter, repository) order gives mode 1, which only emits.
 */
package app.privomex.callbacks

import com.activeandroid.query.Delete
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.Addresse
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository

import io.reactivex.SingleEmitter

import app.privomex.callbacks.ResponseDispatcher
import retrofit2.Response

// Mode 0 stores the returned profile locally before emitting it; mode 1 only emits the response
class UpdateProfileCallback private constructor(
    private val mode: Int,
    private val repository: UpdateProfileRepository,
    private val emitter: SingleEmitter<*>
) : Function1<Any?, Any> {

    /**
     * Argument order alone tells the two constructors apart; this order gives mode 0.
     */
    constructor(repository: UpdateProfileRepository, emitter: SingleEmitter<*>) : this(0, repository, emitter)

    /**
     * Swapping the arguments gives mode 1.
     */
    constructor(emitter: SingleEmitter<*>, repository: UpdateProfileRepository) : this(1, repository, emitter)

    override fun invoke(response: Any?): Any {
        // Smart-casts the argument for the rest of the method; anything that is not a Response
        // throws ClassCastException here.
        response as Response<*>
        when (mode) {
            0 -> {
                // A 2xx with a null body goes to the error branches and leaves the local database
                // unchanged.
                if (response.isSuccessful && response.body() != null) {
                    val userInfoResponse: UserInfoResponse = response.body() as UserInfoResponse
                    val userInfo = UserInfo()
                    with(userInfoResponse) {
                        userInfo.userId = userId
                        userInfo.userName = userName
                        userInfo.firstName = firstName
                        userInfo.lastName = lastName
                        userInfo.fullName = fullName
                        userInfo.email = email
                        userInfo.phoneNumber = phoneNumber
                        userInfo.orderHistoryCount = orderHistoryCount
                        userInfo.totalLoyaltyPoints = totalLoyaltyPoints
                        userInfo.redeemableLoyaltyPoints = redeemableLoyaltyPoints
                    }

                    // Each returned address becomes a new UserAddress attached to userInfo; an
                    // empty list leaves the user with no stored addresses after the deletes below.
                    val addresses: List<Addresse> = userInfoResponse.userAddresses
                    addresses.forEach {
                        val userAddress = UserAddress()
                        with(it) {
                            userAddress.userId = userId
                            userAddress.addressId = addressId
                            userAddress.firstName = firstName
                            userAddress.lastName = lastName
                            userAddress.fullName = fullName
                            userAddress.email = email
                            userAddress.phone1 = phone1
                            userAddress.phone2 = phone2
                            // Coordinates are stored as text through toString, so 12.5 is saved as
                            // "12.5".
                            userAddress.locationLat = locationLat.toString()
                            userAddress.locationLng = locationLng.toString()
                            userAddress.addressTitle = addressTitle
                            userAddress.setDefault(this.isDefault)
                            userAddress.organization = organization
                            userAddress.address1 = address1
                            userAddress.address2 = address2
                        }
                        userInfo.userAddresses.add(userAddress)
                    }
                    // Every existing UserInfo and UserAddress row is deleted, so the tables end up
                    // holding only this response's profile; the new objects are built before this
                    // point, so an exception while mapping leaves the old rows in place.
                    Delete().from(UserInfo::class.java).execute<UserInfo>()
                    Delete().from(UserAddress::class.java).execute<UserAddress>()
                    with(userInfo) {
                        // The user row is saved first, then each address in list order.
                        save()
                        userAddresses.forEach {
                            it.save()
                        }
                    }
                    // Success is emitted only after the local copy is written.
                    ResponseDispatcher.dispatchSuccess(response, emitter)
                } else if (response.code() == 503) {
                    ResponseDispatcher.dispatchError("503", emitter)
                } else {
                    val errorBody = response.errorBody()
                    val error: String? = if (errorBody != null) errorBody.string() else null
                    emitter.onError(BaseRepository.toError(response.code(), error))
                }
            }
            else -> {
                // Mode 1 uses the same success, 503 and error-body handling as mode 0 but stores
                // nothing.
                if (response.isSuccessful && response.body() != null) {
                    ResponseDispatcher.dispatchSuccess(response, emitter)
                } else if (response.code() == 503) {
                    ResponseDispatcher.dispatchError("503", emitter)
                } else {
                    val errorBody = response.errorBody()
                    val error: String? = if (errorBody != null) errorBody.string() else null
                    emitter.onError(BaseRepository.toError(response.code(), error))
                }
            }
        }
        // The returned Unit carries nothing; subscribers get the result only through the emitter.
        return Unit
    }
}
