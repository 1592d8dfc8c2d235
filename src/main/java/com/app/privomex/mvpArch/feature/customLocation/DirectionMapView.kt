package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BaseView

/** The map screen: shows loading while its city list is fetched. */
interface DirectionMapView : BaseView
