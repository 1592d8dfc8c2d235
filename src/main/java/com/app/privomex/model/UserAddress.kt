/*
 * ActiveAndroid row of one delivery address; the default flag is private and is reached through
 * setDefault and isDefault.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

/** One of the user's delivery addresses as stored on the device. */
@Table(name = "UserAddress")
class UserAddress : Model() {
    /**
     * userId and addressId default to 0 when never set.
     */
    @Column(name = "UserId") var userId: Int = 0
    @Column(name = "AddressId") var addressId: Int = 0
    @Column(name = "FirstName") var firstName: String? = null
    @Column(name = "LastName") var lastName: String? = null
    @Column(name = "FullName") var fullName: String? = null
    @Column(name = "Email") var email: String? = null
    @Column(name = "Phone1") var phone1: String? = null
    @Column(name = "Phone2") var phone2: String? = null
    /**
     * Coordinates are kept as Strings, whereas Addresse carries locationLat and locationLng as
     * Double.
     */
    @Column(name = "LocationLat") var locationLat: String? = null
    @Column(name = "LocationLng") var locationLng: String? = null
    @Column(name = "AddressTitle") var addressTitle: String? = null
    /**
     * Private with explicit accessors; it starts false until setDefault(true) is called.
     */
    @Column(name = "IsDefault") private var default: Boolean = false
    @Column(name = "Organization") var organization: String? = null
    @Column(name = "Address1") var address1: String? = null
    @Column(name = "Address2") var address2: String? = null

    fun setDefault(isDefault: Boolean) {
        default = isDefault
    }

    fun isDefault() = default
}
