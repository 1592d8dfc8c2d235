package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import android.location.Location
import app.listeners.TaskDispatcher
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.internal.operators.single.SingleCreate
import requests.RepositoryRequest
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    val interactor = Interactor()

    fun loadAddress(addressId: String) = ifViewAttached(TaskDispatcher(this, addressId, 15))

    /**
     * Fetches the home page's layout at the location [latitude], [longitude] and hands it, through
     * [HomeCategoryTask], to [shown]; a failure goes to the view's home-page callback.
     */
    fun fetchHomeLayout(activity: FragmentActivity, latitude: Double, longitude: Double, shown: (HomePageLayoutResponse?) -> Unit) = ifViewAttached { view ->
        val location = Location("address").apply { this.latitude = latitude; this.longitude = longitude }
        request(
            { SingleCreate(RepositoryRequest(interactor.repository, it, location, disposables, 4)).map { home -> Gson().fromJson(home as JsonObject, HomePageLayoutResponse::class.java) } },
            CallbackDispatcher(activity, shown, 12),
            ActionDispatcher(view, 18),
        )
    }

    /**
     * Takes the home layout for the chosen address off the main thread and hands it to [callback]
     * on the main thread, unless [activity] is finishing by then.
     */
    @Suppress("DEPRECATION")
    class HomeCategoryTask(
        private val activity: FragmentActivity,
        private val callback: (HomePageLayoutResponse?) -> Unit,
    ) : AsyncTask<HomePageLayoutResponse, Unit, HomePageLayoutResponse?>() {
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: HomePageLayoutResponse): HomePageLayoutResponse? = params.firstOrNull()

        @Deprecated("AsyncTask")
        override fun onPostExecute(result: HomePageLayoutResponse?) {
            if (!activity.isFinishing) callback(result)
        }
    }
}
