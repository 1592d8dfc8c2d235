/*
 * Ties one presenter to the fragment's lifetime: onCreate creates it and attaches the fragment,
 * and onDestroy detaches it and destroys it before the fragment goes.
 */
package com.app.foodmandu.feature.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/** A fragment that is the view [V] of the presenter [P] it creates, from onCreate to onDestroy. */
abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<V>> : Fragment(), BaseView {
    /**
     * Using it before onCreate throws, because it is lateinit.
     */
    lateinit var presenter: P

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        // The cast is unchecked, so a subclass must itself implement V.
        presenter.attachView(this as V)
    }

    override fun onDestroy() {
        // Detaches before destroy, so the presenter stops seeing the view first.
        presenter.detachView()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun showLoading() = Util.showProgressDialog(requireContext())
}
