package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import android.os.AsyncTask
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.base.Interactor
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    val interactor = Interactor()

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
