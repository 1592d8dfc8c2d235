/*
 * ActiveAndroid row of the user's profile, with the same scalar fields as UserInfoResponse; counts
 * and points default to 0.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/** The signed-in user's profile as stored on the device; its addresses are rows of their own. */
@Table(name = "UserInfo")
class UserInfo : Model() {
    @Column(name = "UserId") var userId: Int = 0
    @Column(name = "UserName") var userName: String? = null
    @Column(name = "FirstName") var firstName: String? = null
    @Column(name = "LastName") var lastName: String? = null
    @Column(name = "FullName") var fullName: String? = null
    @Column(name = "Email") var email: String? = null
    @Column(name = "PhoneNumber") var phoneNumber: String? = null
    @Column(name = "OrderHistoryCount") var orderHistoryCount: Int = 0
    @Column(name = "TotalLoyaltyPoints") var totalLoyaltyPoints: Int = 0
    @Column(name = "RedeemableLoyaltyPoints") var redeemableLoyaltyPoints: Int = 0
    var userAddresses: MutableList<UserAddress> = ArrayList()
}
