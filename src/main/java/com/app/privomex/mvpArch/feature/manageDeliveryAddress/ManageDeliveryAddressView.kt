package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.hannesdorfmann.mosby3.mvp.MvpView

interface ManageDeliveryAddressView : MvpView
