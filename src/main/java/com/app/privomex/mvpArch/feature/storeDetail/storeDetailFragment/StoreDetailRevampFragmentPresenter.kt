package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Context
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.store.StoreProduct
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import io.reactivex.Single
import com.app.foodmandu.model.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.StoreConfigDbManager
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailViewAction
import io.reactivex.functions.Consumer

/** The revamped store fragment's presenter; its listing and section page actions run with the store it holds. */
class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>() {
    /** The store's server calls; without one, cart and favourite requests send nothing. */
    @JvmField
    var interactor: StoreDetailInteractor? = StoreDetailInteractor()

    /** The stored store settings, read again after the app info refresh. */
    val repository = StoreConfigDbManager()

    /** The store shown. */
    @JvmField
    var vendorId: String? = null

    /** Refreshes the app info and the stored store settings; [context] hears when they arrive. */
    fun loadStore(context: Context) = ifViewAttached(TaskDispatcher(this, context, 9))

    /** Lists the whole store, sorted and filtered. */
    fun loadListing(sortBy: String?, filters: ArrayList<*>) = ifViewAttached(StoreDetailViewAction(this, null, sortBy, filters, true, 5))

    /** Shows the sections' [page], page 0 starting them over. */
    fun loadSectionPage(page: Int) = ifViewAttached(StoreDetailViewAction(page == 0, this, null, page, page, 4))

    /** Fetches the store's products, shown in tabs by section. */
    @Suppress("UNCHECKED_CAST")
    fun fetchProducts() = ifViewAttached { view ->
        request(
            { interactor!!.repository.getStoreProducts(it, vendorId, null, null, null, null, null, disposables).map { list -> StoreProductResponse(list as List<StoreProduct>) } },
            CallbackDispatcher(view, StoreScrollNavigationEnum.TABS, 2),
            failed(view),
        )
    }

    /** Puts [cart] in the user's cart; [added] runs with the answer. */
    @Suppress("UNCHECKED_CAST")
    fun addToCart(cart: FoodCart, added: (Any?) -> Unit) = ifViewAttached { view ->
        request({ CallbackDispatcher(this, cart, 3).invoke(it) as Single<Any> }, added, failed(view))
    }

    /** Saves [item] among the user's favourites; [saved] runs with the answer. */
    @Suppress("UNCHECKED_CAST")
    fun saveFavourite(item: FavouriteItem, saved: (Any?) -> Unit) = ifViewAttached { view ->
        request({ CallbackDispatcher(this, item, 4).invoke(it) as Single<Any> }, saved, failed(view))
    }

    private fun failed(view: StoreDetailRevampFragmentView) = { e: Any? ->
        view.hideProgress()
        view.showError((e as Throwable).localizedMessage)
    }

    /** Told when the device's location lookup is over, found or not. */
    fun interface FetchLocationCallback {
        fun onFinish()
    }

    /** Given the stored delivery schedules, replaces them with the app info's [schedules]. */
    class ParseDeliveryScheduleCallback(
        private val schedules: List<DeliverySchedule>,
        private val manager: DeliveryScheduleDbManager,
    ) : Consumer<List<DeliverySchedule>> {
        override fun accept(stored: List<DeliverySchedule>) = manager.replace(stored, schedules)
    }
}
