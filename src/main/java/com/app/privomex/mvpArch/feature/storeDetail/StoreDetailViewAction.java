/*
 * Presenter view action that starts one of six listing or section-page requests for the
 * store-detail screens and their fragments, chosen by kind. Kinds 0, 1 and 3, and any kind outside
 * 0 to 4, load a food listing through ListingRequest, each only when the view is connected and
 * after showing loading. Kinds 2 and 4 load a section page through SectionPageRequest or
 * FragmentSectionPageRequest; they skip the connectivity check and show loading only on refresh.
 * Every branch flatMaps the presenter's request single through the request object, wraps it,
 * subscribes a ConsumerSingleObserver with success and error consumers, and registers the observer
 * in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.dispatch.CallbackDispatcher;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentSectionPageRequest;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.FragmentViewCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.RevampFragmentListingCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.RevampFragmentViewCallback;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.io.Serializable;
import java.util.ArrayList;

public final class StoreDetailViewAction implements MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Selects the branch in run. The kind must agree with the constructor used, because each
     * branch casts the presenter, the view, statusCode and items to the types it expects, and a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final BasePresenter presenter;
    public final Integer position;
    /**
     * Holds the status code String for listing kinds and the page Integer for section-page kinds,
     * which is why its type is Object.
     */
    public final Object statusCode;
    /**
     * Holds the listing item ArrayList for listing kinds and the page index Integer for
     * section-page kinds; both types are Serializable.
     */
    public final Serializable items;
    public final boolean refresh;

    /**
     * Constructor for listing kinds 0, 1 and 3 and the default kind; statusCode and items keep the
     * String and ArrayList values that ListingRequest receives.
     */
    public StoreDetailViewAction(BasePresenter presenter, Integer position, String statusCode, ArrayList items, boolean refresh, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.position = position;
        this.statusCode = statusCode;
        this.items = items;
        this.refresh = refresh;
    }

    /**
     * Constructor for section-page kinds 2 and 4: page is stored in statusCode and passed to the
     * page request, while pageIndex is stored in items and passed only to the success callback.
     */
    public StoreDetailViewAction(boolean refresh, BasePresenter presenter, Integer position, Integer page, Integer pageIndex, int kind) {
        this.kind = kind;
        this.refresh = refresh;
        this.presenter = presenter;
        this.position = position;
        this.statusCode = page;
        this.items = pageIndex;
    }

    @Override
    public final void run(MvpView mvpView) {
        switch (this.kind) {
            case 0: {
                StoreDetailView storeDetailView = (StoreDetailView) mvpView;
                // An offline view gets nothing: no loading indicator, no request and no callback.
                if (storeDetailView.isConnected()) {
                    storeDetailView.showLoading();
                    BasePresenter basePresenter = (StoreDetailPresenter) this.presenter;
                    SingleCreate create = basePresenter.createRequestSingle();
                    // The last ListingRequest argument picks the variant for each screen: 0 here,
                    // 1 for the revamp activity, 2 for the fragment and 3 for the revamp fragment.
                    ListingRequest request = new ListingRequest(basePresenter, this.position, (String) this.statusCode, (ArrayList) this.items, this.refresh, 0);
                    CallbackDispatcher mapper = new CallbackDispatcher(request, 14);
                    Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        // StoreDetailViewCallback variants 0 and 1 forward the success and the
                        // error to the activity's view.
                        CallbackDispatcher onSuccess = new CallbackDispatcher(new StoreDetailViewCallback(storeDetailView, 0), 15);
                        CallbackDispatcher onError = new CallbackDispatcher(new StoreDetailViewCallback(storeDetailView, 1), 16);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        // Subscribing starts the request. The observer is then added to the
                        // presenter's disposables, so clearing them cancels the request.
                        single.subscribe(observer);
                        CompositeDisposable disposables = basePresenter.disposables;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
            case 1: {
                StoreDetailRevampView storeDetailRevampView = (StoreDetailRevampView) mvpView;
                // The flag is read when the action runs, not when the response arrives, and it is
                // passed to the success callback.
                boolean enabled = Util.isFlagEnabled();
                if (storeDetailRevampView.isConnected()) {
                    storeDetailRevampView.showLoading();
                    BasePresenter basePresenter = (StoreDetailRevampPresenter) this.presenter;
                    SingleCreate create = basePresenter.createRequestSingle();
                    ListingRequest request = new ListingRequest(basePresenter, this.position, (String) this.statusCode, (ArrayList) this.items, this.refresh, 1);
                    CallbackDispatcher mapper = new CallbackDispatcher(request, 9);
                    Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        CallbackDispatcher onSuccess = new CallbackDispatcher(new ListingSuccessCallback(storeDetailRevampView, enabled, 1), 10);
                        CallbackDispatcher onError = new CallbackDispatcher(new RevampViewCallback(storeDetailRevampView, 3), 11);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        single.subscribe(observer);
                        CompositeDisposable disposables = basePresenter.disposables;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
            case 2: {
                // The revamp view is used here only through its BaseView type, for showLoading and
                // for the callback.
                BaseView baseView = (StoreDetailRevampView) mvpView;
                boolean refresh = this.refresh;
                // Loading shows only on refresh. Unlike the listing kinds there is no isConnected
                // check, so the request is made whatever the connectivity.
                if (refresh) {
                    baseView.showLoading();
                }
                StoreDetailRevampPresenter storeDetailRevampPresenter = (StoreDetailRevampPresenter) this.presenter;
                SingleCreate create = storeDetailRevampPresenter.createRequestSingle();
                // The section request is built from the position and the page, which is read back
                // from statusCode.
                SectionPageRequest request = new SectionPageRequest(storeDetailRevampPresenter, this.position, (Integer) this.statusCode);
                CallbackDispatcher mapper = new CallbackDispatcher(request, 2);
                Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                if (single != null) {
                    Integer pageIndex = (Integer) this.items;
                    // SectionPageCallback variant 0 receives the view, the page index and the
                    // refresh flag as they were when the action was dispatched; kind 4 builds the
                    // same callback with variant 1.
                    SectionPageCallback callback = new SectionPageCallback(0, baseView, pageIndex, refresh);
                    CallbackDispatcher onSuccess = new CallbackDispatcher(callback, 3);
                    // The error consumer here is a StoreDetailCallbacks.Callback built without the
                    // view, unlike the other branches, whose errors go to a view-bound callback.
                    StoreDetailCallbacks.Callback errorCallback = new StoreDetailCallbacks.Callback(21);
                    CallbackDispatcher onError = new CallbackDispatcher(errorCallback, 0);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(observer);
                    CompositeDisposable disposables = storeDetailRevampPresenter.disposables;
                    if (disposables != null) {
                        disposables.add(observer);
                    }
                }
                return;
            }
            case 3: {
                StoreDetailFragmentView storeDetailFragmentView = (StoreDetailFragmentView) mvpView;
                // The fragment listing does the same connectivity check and shows loading as kind
                // 0 does. FragmentViewCallback variants 0 and 1 forward the success and the error
                // to the fragment view.
                if (storeDetailFragmentView.isConnected()) {
                    storeDetailFragmentView.showLoading();
                    BasePresenter basePresenter = (StoreDetailFragmentPresenter) this.presenter;
                    SingleCreate create = basePresenter.createRequestSingle();
                    ListingRequest request = new ListingRequest(basePresenter, this.position, (String) this.statusCode, (ArrayList) this.items, this.refresh, 2);
                    CallbackDispatcher mapper = new CallbackDispatcher(request, 1);
                    Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        CallbackDispatcher onSuccess = new CallbackDispatcher(new FragmentViewCallback(storeDetailFragmentView, 0), 2);
                        CallbackDispatcher onError = new CallbackDispatcher(new FragmentViewCallback(storeDetailFragmentView, 1), 3);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        single.subscribe(observer);
                        CompositeDisposable disposables = basePresenter.disposables;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
            case 4: {
                StoreDetailRevampFragmentView revampFragmentView = (StoreDetailRevampFragmentView) mvpView;
                // Mirrors kind 2 for the revamp fragment: loading shows only on refresh, and there
                // is no connectivity check.
                boolean refresh = this.refresh;
                if (refresh) {
                    revampFragmentView.showLoading();
                }
                StoreDetailRevampFragmentPresenter revampFragmentPresenter = (StoreDetailRevampFragmentPresenter) this.presenter;
                SingleCreate create = revampFragmentPresenter.createRequestSingle();
                FragmentSectionPageRequest request = new FragmentSectionPageRequest(revampFragmentPresenter, this.position, (Integer) this.statusCode);
                CallbackDispatcher mapper = new CallbackDispatcher(request, 6);
                Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                if (single != null) {
                    Integer pageIndex = (Integer) this.items;
                    SectionPageCallback callback = new SectionPageCallback(1, revampFragmentView, pageIndex, refresh);
                    CallbackDispatcher onSuccess = new CallbackDispatcher(callback, 7);
                    // Errors go to RevampFragmentViewCallback variant 5 on the fragment view, not
                    // to a callback without a view as in kind 2.
                    CallbackDispatcher onError = new CallbackDispatcher(new RevampFragmentViewCallback(revampFragmentView, 5), 8);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                    single.subscribe(observer);
                    CompositeDisposable disposables = revampFragmentPresenter.disposables;
                    if (disposables != null) {
                        disposables.add(observer);
                    }
                }
                return;
            }
            default: {
                StoreDetailRevampFragmentView revampFragmentView = (StoreDetailRevampFragmentView) mvpView;
                // As in kind 1, the flag is read before the request and passed, together with the
                // view, to RevampFragmentListingCallback.
                boolean enabled = Util.isFlagEnabled();
                if (revampFragmentView.isConnected()) {
                    revampFragmentView.showLoading();
                    BasePresenter basePresenter = (StoreDetailRevampFragmentPresenter) this.presenter;
                    SingleCreate create = basePresenter.createRequestSingle();
                    ListingRequest request = new ListingRequest(basePresenter, this.position, (String) this.statusCode, (ArrayList) this.items, this.refresh, 3);
                    CallbackDispatcher mapper = new CallbackDispatcher(request, 3);
                    Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        CallbackDispatcher onSuccess = new CallbackDispatcher(new RevampFragmentListingCallback(revampFragmentView, enabled, 0), 4);
                        CallbackDispatcher onError = new CallbackDispatcher(new RevampFragmentViewCallback(revampFragmentView, 4), 5);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        // The observer is subscribed and then registered, so the composite
                        // disposes the request when the presenter clears it. A null composite
                        // leaves the request running untracked.
                        single.subscribe(observer);
                        CompositeDisposable disposables = basePresenter.disposables;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            }
        }
    }
}
