package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Context
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailViewAction

/** The store fragment's presenter; its listing action runs with the store it holds. */
class StoreDetailFragmentPresenter : BasePresenter<StoreDetailFragmentView>() {
    @JvmField
    val interactor = StoreDetailInteractor()

    /** The store shown. */
    @JvmField
    var vendorId: String? = null

    /** Refreshes the app info; [context] hears when it arrives. */
    fun refreshAppInfo(context: Context) = ifViewAttached(TaskDispatcher(this, context, 7))

    /** Lists all of the store's products. */
    fun loadListing() = ifViewAttached(StoreDetailViewAction(this, null, null, ArrayList<String>(), false, 3))

    /** Loads the map place [placeId], once the view may. */
    fun loadPlace(placeId: String) = ifViewAttached(TaskDispatcher(this, placeId, 8))
}
