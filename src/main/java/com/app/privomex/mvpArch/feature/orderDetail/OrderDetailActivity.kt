package com.app.foodmandu.mvpArch.feature.orderDetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.privomex.R

/** An order's detail screen, titled with the order id it is opened for. */
class OrderDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.order_title, intent.getStringExtra(EXTRA_ORDER_ID).orEmpty())
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }
}
