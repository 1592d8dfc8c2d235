package com.app.foodmandu.mvpArch.feature.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.privomex.R
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.UserNotificationDTO
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

/**
 * A tab of [NotificationFragment]: its notifications' titles, page after page; a tap opens a
 * notification's link, and the last button asks for the next page.
 */
abstract class BaseNotificationTabFragment<V : NotificationTabView, P : MvpPresenter<V>> : BaseMvpFragment<V, P>(), NotificationTabView {
    val notifications = ArrayList<UserNotificationDTO>()

    /** The last page that loaded. */
    var page = 0

    /** Asks for [page] of the tab's notifications. */
    abstract fun fetch(page: Int)

    /** Opens the link of the tapped [notification]. */
    abstract fun open(notification: UserNotificationDTO?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = fetch(1)

    override fun showNotifications(notifications: List<UserNotificationDTO>) {
        this.notifications += notifications
        page++
        val list = view as LinearLayout? ?: return
        list.removeAllViews()
        this.notifications.forEach { list.addView(TextView(list.context).apply { text = it.messageTitle; setOnClickListener { _ -> open(it) } }) }
        list.addView(Button(list.context).apply { setText(R.string.more); setOnClickListener { fetch(page + 1) } })
    }

    override fun showError(message: String?) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    override fun showError(page: Int, message: String?) = showError(message)
}
