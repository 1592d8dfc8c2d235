package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

/** The store fragment's presenter; its listing action runs with the store it holds. */
class StoreDetailFragmentPresenter : BasePresenter<StoreDetailFragmentView>() {
    @JvmField
    val interactor = StoreDetailInteractor()

    /** The store shown. */
    @JvmField
    var vendorId: String? = null
}
