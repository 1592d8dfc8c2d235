/*
 * Lets one object act as an RxJava 2 consumer or single-returning function, an RxJava 1 action, a
 * Mosby view action and a Branch init listener. Each call casts target to the type that kind
 * selects and invokes it. The run path builds further instances of this class: one as a flatMap
 * step and two as the success and error consumers of the subscription. Target and kind are fixed
 * at construction, so each instance serves one route.
 */
package app.listeners

import app.sources.SourceMapper

import app.handlers.ValueHandler

import app.requests.RequestCallback

import app.callbacks.ActionCallback
import app.callbacks.ResponseCallback

import app.operations.ResultConsumer
import app.operations.ResultMapper

import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapPresenter
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapView
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapViewCallback
import com.app.foodmandu.mvpArch.feature.deepLink.DeepLinkActivity
import com.app.foodmandu.mvpArch.feature.favourites.FavouritesMapper
import com.app.foodmandu.mvpArch.feature.more.MoreCallback
import com.app.foodmandu.util.extensions.prepareForSubscribe
import com.google.gson.Gson
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

import org.json.JSONObject

import rx.functions.Action1

// Adapts a target to several callback interfaces; kind selects which target type is invoked.
class CallbackAdapter(val target: Any, val kind: Int) : Consumer<Any>,
    Function<Any, SingleSource<Any>>, Action1<Any>, MvpBasePresenter.ViewAction<MvpView>,
    Branch.BranchReferralInitListener {
    /**
     * Kinds not listed, such as 2 or 3, fall through to ValueHandler; if target is not the type
     * its kind expects, the cast throws ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> (target as ValueCallback).invoke(p0)
            5 -> (target as ResponseCallback).invoke(p0)
            6 -> (target as ResponseCallback).invoke(p0)
            7 -> (target as ResultConsumer).invoke(p0)
            9 -> (target as RequestCallback).invoke(p0)
            10 -> (target as ResultConsumer).invoke(p0)
            21 -> (target as DirectionMapViewCallback).invoke(p0)
            22 -> (target as DirectionMapViewCallback).invoke(p0)
            19 -> (target as DirectionMapViewCallback).invoke(p0)
            18 -> (target as DirectionMapViewCallback).invoke(p0)
            26 -> (target as ActionDispatcher).invoke(p0)
            12 -> (target as ResultConsumer).invoke(p0)
            13 -> (target as ResultConsumer).invoke(p0)
            14 -> (target as RequestCallback).invoke(p0)
            15 -> (target as ResultConsumer).invoke(p0)
            16 -> (target as ResultConsumer).invoke(p0)
            27 -> (target as ValueHandler).invoke(p0)
            28 -> (target as MoreCallback).invoke(p0)
            else -> (target as ValueHandler).invoke(p0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): SingleSource<Any> {
        // The invoked result must be a SingleSource or the cast throws; kind 20 is the flatMap
        // step that run creates, and unlisted kinds use FavouritesMapper.
        return when (kind) {
            8 -> (target as ResultMapper).invoke(p0) as SingleSource<Any>
            1 -> (target as RequestCallback).invoke(p0) as SingleSource<Any>
            20 -> (target as ActionDispatcher).invoke(p0) as SingleSource<Any>
            23 -> (target as SourceMapper).invoke(p0) as SingleSource<Any>
            11 -> (target as ResultMapper).invoke(p0) as SingleSource<Any>
            4 -> (target as RequestCallback).invoke(p0) as SingleSource<Any>
            else -> (target as FavouritesMapper).invoke(p0) as SingleSource<Any>
        }
    }

    override fun call(p0: Any?) {
        // Kind is ignored here, so every instance calls target as ActionCallback.
        when (kind) {
            else -> (target as ActionCallback).invoke(p0)
        }
    }

    /**
     * The view must be a DirectionMapView and target a DirectionMapPresenter. Loading is shown
     * before the request is built, and each request result passes through the presenter's
     * dispatcher as the flatMap step.
     */
    override fun run(view: MvpView) {
        val mapView = view as DirectionMapView
        mapView.showLoading()
        val presenter = target as DirectionMapPresenter
        val request = presenter.createRequest()
        val single = SingleFlatMap(request, CallbackAdapter(ActionDispatcher(presenter, 1), 20)).prepareForSubscribe()
        // Subscription happens only when prepareForSubscribe returns a value; kind 21 receives
        // success and kind 22 the error, following ConsumerSingleObserver's argument order.
        if (single != null) {
            val observer = ConsumerSingleObserver<Any>(
                CallbackAdapter(DirectionMapViewCallback(mapView, 2), 21),
                CallbackAdapter(DirectionMapViewCallback(mapView, 3), 22)
            )
            single.subscribe(observer)
            // Adding the observer to the presenter's disposables lets it be disposed with them;
            // when disposables is null the subscription still runs but is not held there.
            presenter.disposables?.add(observer)
        }
    }

    override fun onInitFinished(refbranchObj: JSONObject?, error: BranchError?) {
        // On a Branch error the activity is left untouched; otherwise the referrer flag and params
        // are set before handleDeepLink runs.
        if (error == null) {
            val deepLinkActivity = target as DeepLinkActivity
            deepLinkActivity.isLinkGeneratedByReferrer = true
            deepLinkActivity.refParams = refbranchObj
            deepLinkActivity.handleDeepLink()
            Gson().toJson(refbranchObj)
        }
    }

}
