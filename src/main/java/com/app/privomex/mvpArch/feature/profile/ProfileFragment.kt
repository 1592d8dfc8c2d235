/*
 * Keeps the four text fields in a list whose order (first name, last name, e-mail, phone) ties
 * layout, show and save together. show reads the single stored UserInfo row through ActiveAndroid
 * and fills the fields by index. save reads the fields back, copies the stored row's other values
 * into a UserInfoResponse and sends it through the repository with the presenter's request.
 */
package com.app.foodmandu.mvpArch.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.privomex.R
import com.activeandroid.query.Select
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The user's profile: first and last name, e-mail and phone, filled from the stored profile. Save
 * sends them; the server's answer becomes the stored profile, which the fields then show.
 */
class ProfileFragment : BaseMvpFragment<MvpView, BasePresenter<MvpView>>(), MvpView {
    private val repository = UpdateProfileRepository()
    private val fields = ArrayList<EditText>()

    override fun createPresenter() = BasePresenter<MvpView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // onCreateView can run again on the same instance when the view is recreated; clearing
            // keeps indices 0 to 3 pointing at the current fields.
            fields.clear()
            for (hint in listOf(R.string.first_name, R.string.last_name, R.string.email, R.string.phone)) {
                fields += EditText(context).apply { setHint(hint) }.also(::addView)
            }
            addView(Button(context).apply {
                setText(R.string.save)
                setOnClickListener { save() }
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = show()

    /**
     * executeSingle gives the first row or null. When it is null an empty UserInfo is used
     * instead, so show and save still run.
     */
    private fun stored() = Select().from(UserInfo::class.java).executeSingle<UserInfo>() ?: UserInfo()

    private fun show() = stored().run {
        listOf(firstName, lastName, email, phoneNumber).forEachIndexed { i, value -> fields[i].setText(value) }
    }

    private fun save() {
        // List destructuring takes exactly the first four values, in layout order.
        val (first, last, mail, phone) = fields.map { it.text.toString() }
        val profile = stored().run {
            UserInfoResponse(userId, userName, first, last, fullName, mail, phone, orderHistoryCount, totalLoyaltyPoints, redeemableLoyaltyPoints)
        }
        presenter.request(
            { repository.updateProfile(it, profile, presenter.disposables) },
            { _: Any? -> show() },
            { e: Any? -> Toast.makeText(context, (e as Throwable).message, Toast.LENGTH_LONG).show() },
        )
    }
}
