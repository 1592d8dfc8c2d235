/*
 * Builds its layout in code: a rate button above an empty container with a generated id. The order
 * id arrives as a string extra and feeds both the title and the feedback fragment.
 */
package com.app.foodmandu.mvpArch.feature.orderDetail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.privomex.R
import com.app.foodmandu.mvpArch.feature.feedback.SendFeedbackFragment

/** An order's detail screen, titled with the order id it is opened for; the order is rated from it. */
class OrderDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes empty, so the title still formats.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        title = getString(R.string.order_title, orderId)
        val feedback = FrameLayout(this).apply { id = View.generateViewId() }
        val rate = Button(this).apply { setText(R.string.rate_order) }
        rate.setOnClickListener {
            // Expects a numeric id, because toInt throws NumberFormatException on an empty or
            // non-numeric one. replace swaps out any earlier feedback fragment instead of stacking
            // another.
            supportFragmentManager.beginTransaction().replace(feedback.id, SendFeedbackFragment.forOrder(orderId.toInt())).commit()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(rate)
            addView(feedback)
        })
    }

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }
}
