package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable

open class BasePresenter<V : MvpView> : MvpBasePresenter<V>() {
    /** The presenter's running requests, disposed with it. */
    @JvmField
    var disposables: CompositeDisposable? = CompositeDisposable()

    override fun destroy() {
        disposables?.dispose()
        super.destroy()
    }
}
