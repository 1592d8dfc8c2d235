package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

/** The revamped store fragment's presenter; its listing and section page actions run with the store it holds. */
class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>() {
    @JvmField
    val interactor = StoreDetailInteractor()

    /** The store shown. */
    @JvmField
    var vendorId: String? = null
}
