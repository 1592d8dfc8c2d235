package com.app.foodmandu.model.response.userinfo

/** The user's profile as the server sends it. */
data class UserInfoResponse(
    val userId: Int = 0,
    val userName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val orderHistoryCount: Int = 0,
    val totalLoyaltyPoints: Int = 0,
    val redeemableLoyaltyPoints: Int = 0,
    val userAddresses: List<Addresse> = emptyList(),
)

/** One address of [UserInfoResponse]. */
data class Addresse(
    val userId: Int = 0,
    val addressId: Int = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val fullName: String? = null,
    val email: String? = null,
    val phone1: String? = null,
    val phone2: String? = null,
    val locationLat: Double = 0.0,
    val locationLng: Double = 0.0,
    val addressTitle: String? = null,
    val isDefault: Boolean = false,
    val organization: String? = null,
    val address1: String? = null,
    val address2: String? = null,
)
