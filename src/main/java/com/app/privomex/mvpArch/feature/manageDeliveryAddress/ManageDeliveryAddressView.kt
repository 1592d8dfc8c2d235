/*
 * Contract for a delivery-address view: progress on and off, one address as raw JSON, or an error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ManageDeliveryAddressView : MvpView {
    fun showProgress()

    fun hideProgress()

    fun showDeliveryAddress(address: JsonObject)

    fun showError(message: String?)
}
