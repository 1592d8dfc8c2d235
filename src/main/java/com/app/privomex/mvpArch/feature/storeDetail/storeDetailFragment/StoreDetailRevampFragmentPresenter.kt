package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.StoreConfigDbManager
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import io.reactivex.functions.Consumer

/** The revamped store fragment's presenter; its listing and section page actions run with the store it holds. */
class StoreDetailRevampFragmentPresenter : BasePresenter<StoreDetailRevampFragmentView>() {
    /** The store's server calls; without one, cart and favourite requests send nothing. */
    @JvmField
    var interactor: StoreDetailInteractor? = StoreDetailInteractor()

    /** The stored store settings, read again after the app info refresh. */
    val repository = StoreConfigDbManager()

    /** Whether this presenter has already asked the user to update the app. */
    var versionAlerted = false

    /** The store shown. */
    @JvmField
    var vendorId: String? = null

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
