package com.app.foodmandu.feature.shared.base

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.app.foodmandu.util.UserPreference
import app.dispatch.CallbackDispatcher
import com.app.foodmandu.util.extensions.wrapSingle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import java.lang.ref.WeakReference

open class BasePresenter<V : MvpView> : MvpBasePresenter<V>() {
    /** The presenter's running requests, disposed with it. */
    @JvmField
    var disposables: CompositeDisposable? = CompositeDisposable()

    /** The same disposables, under the name the order and cart dispatchers read. */
    val compositeDisposable: CompositeDisposable? get() = disposables

    /** Whether this presenter has already asked the user to update the app. */
    var versionAlerted = false

    /** Emits the signed-in user's token when subscribed; requests flat-map it into their call. */
    fun createSingle(): SingleCreate<String> = SingleCreate { it.onSuccess(UserPreference.token) }

    fun createRequestSingle(): SingleCreate<String> = createSingle()

    /** The attached view, held weakly; null while none is attached. */
    @Suppress("DEPRECATION")
    val viewRef: WeakReference<V>? get() = view?.let { WeakReference(it) }

    /**
     * Runs [action] with the view while one is attached, for callers outside the presenter: mosby
     * keeps its own ifViewAttached protected.
     */
    @JvmName("runIfViewAttached")
    fun ifViewAttached(action: MvpBasePresenter.ViewAction<in V>) = super.ifViewAttached { action.run(it) }

    /** Runs [request] with the user's token, handing its answer to the function [success] and its error to the function [error]. */
    fun <T : Any> request(request: (String) -> Single<T>, success: Any, error: Any) {
        val observer = ConsumerSingleObserver<T>(CallbackDispatcher(success, 12), CallbackDispatcher(error, 13))
        wrapSingle(createSingle().flatMap(request))?.subscribe(observer) ?: return
        disposables?.add(observer)
    }

    override fun destroy() {
        disposables?.dispose()
        super.destroy()
    }
}
