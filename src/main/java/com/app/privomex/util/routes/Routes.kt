/*
 * Starts screens from a given activity, putting what they show into the intent extras they read.
 */
package com.app.foodmandu.util.routes

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.mvpArch.feature.orderDetail.OrderDetailActivity

/** The app's screens, opened by what they show. */
object Routes {
    /**
     * A null orderId is still put under the extra key.
     */
    @JvmStatic
    fun openOrderDetail(activity: AppCompatActivity, orderId: String?) =
        activity.startActivity(Intent(activity, OrderDetailActivity::class.java).putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId))
}
