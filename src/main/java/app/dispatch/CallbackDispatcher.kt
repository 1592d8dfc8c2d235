/*
 * Adapts stored targets to RxJava's Consumer and Function and to Mosby's ViewAction, with the
 * integer kind choosing how target is cast. accept and apply only forward their argument to
 * target's invoke. run builds a token-then-request chain for the order-history filter screen and
 * ignores kind.
 */
package app.dispatch

import app.privomex.callbacks.ErrorConsumer
import app.privomex.callbacks.ResultConsumer
import app.notification.NotificationResultHandler
import app.objects.ObjectFunction
import app.strings.StringConsumer
import app.token.TokenRequestFunction

import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterPresenter
import com.app.foodmandu.mvpArch.feature.orderHistoryFilter.OrderHistoryFilterView
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailCallback
import com.app.foodmandu.util.extensions.subscribeOnIOObserveOnMainThread
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * Handles: Consumer<T>, Function<T,R>, MvpBasePresenter.ViewAction<T>
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Consumer<Any?>, Function<Any, SingleSource<*>>, MvpBasePresenter.ViewAction<MvpView> {

    /**
     * Every branch forwards t unchanged, and kind only picks the cast. Kinds 0, 3, 4, 5, 29 and
     * above, and negative kinds reach the ErrorConsumer branch.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1  -> (target as StringConsumer).invoke(t)
            2  -> (target as StoreDetailCallback).invoke(t)
            6  -> (target as (Any?) -> Any?).invoke(t)
            7  -> (target as (Any?) -> Any?).invoke(t)
            8  -> (target as StoreDetailCallback).invoke(t)
            9  -> (target as ObjectFunction).invoke(t)
            10 -> (target as StoreDetailCallback).invoke(t)
            11 -> (target as ObjectFunction).invoke(t)
            12 -> (target as ResultConsumer).invoke(t)
            13 -> (target as ErrorConsumer).invoke(t)
            14 -> (target as ResultConsumer).invoke(t)
            15 -> (target as ErrorConsumer).invoke(t)
            16 -> (target as ResultConsumer).invoke(t)
            17 -> (target as ErrorConsumer).invoke(t)
            18 -> (target as ResultConsumer).invoke(t)
            19 -> (target as ErrorConsumer).invoke(t)
            20 -> (target as ResultConsumer).invoke(t)
            21 -> (target as ErrorConsumer).invoke(t)
            22 -> (target as ResultConsumer).invoke(t)
            23 -> (target as ErrorConsumer).invoke(t)
            24 -> (target as ResultConsumer).invoke(t)
            25 -> (target as ErrorConsumer).invoke(t)
            26 -> (target as ResultConsumer).invoke(t)
            27 -> (target as ErrorConsumer).invoke(t)
            28 -> (target as ResultConsumer).invoke(t)
            else -> (target as ErrorConsumer).invoke(t)
        }
    }

    /**
     * Kind 0 expects a TokenRequestFunction, and every other kind expects a plain function. A
     * result that is not a SingleSource fails the cast.
     */
    override fun apply(t: Any): SingleSource<*> = when (kind) {
        0 -> (target as TokenRequestFunction).invoke(t) as SingleSource<*>
        3 -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
        else -> (target as (Any?) -> Any?).invoke(t) as SingleSource<*>
    }

    override fun run(view: MvpView) {
        // The view must be an OrderHistoryFilterView.
        val filterView = view as OrderHistoryFilterView
        val presenter = target as OrderHistoryFilterPresenter
        // fetchToken's result is flat-mapped through apply. Kind 5 takes the else branch into
        // ActionDispatcher kind 3, which turns each token into a TokenFetchTask request.
        val single = SingleFlatMap(presenter.fetchToken(), CallbackDispatcher(ActionDispatcher(presenter, 3), 5))
            .subscribeOnIOObserveOnMainThread()
        if (single != null) {
            // Success goes to handler mode 0 and errors go to mode 1, both invoked as plain
            // functions through kinds 6 and 7.
            val observer = ConsumerSingleObserver<Any>(
                CallbackDispatcher(NotificationResultHandler(filterView, 0), 6),
                CallbackDispatcher(NotificationResultHandler(filterView, 1), 7)
            )
            single.subscribe(observer)
            // Adding the observer to the presenter's container lets disposing the container cancel
            // the chain. With a null container the observer is not tracked.
            presenter.compositeDisposable?.add(observer)
        }
    }
}
