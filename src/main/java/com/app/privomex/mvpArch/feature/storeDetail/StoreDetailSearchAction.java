/*
 * Presenter view action that runs a store search for a StoreDetailView, using the status code the
 * action was built with. When the view is connected, it flatMaps the presenter's request single
 * through a StoreSearchRequest that carries that status code. It then subscribes with success and
 * error consumers that forward to StoreDetailViewCallback variants 4 and 5, and adds the observer
 * to the presenter's disposables. Unlike the load actions, it does not call showLoading first.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.dispatch.CallbackDispatcher;
import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class StoreDetailSearchAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final StoreDetailPresenter presenter;
    public final String statusCode;

    public StoreDetailSearchAction(StoreDetailPresenter presenter, String statusCode) {
        this.presenter = presenter;
        this.statusCode = statusCode;
    }

    @Override
    public final void run(MvpView mvpView) {
        StoreDetailView storeDetailView = (StoreDetailView) mvpView;
        // When the view has no connection the action does nothing, and no error callback runs.
        if (storeDetailView.isConnected()) {
            BasePresenter basePresenter = this.presenter;
            SingleCreate create = basePresenter.createRequestSingle();
            StoreSearchRequest request = new StoreSearchRequest(basePresenter, this.statusCode, 1);
            CallbackDispatcher mapper = new CallbackDispatcher(request, 20);
            Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
            if (single != null) {
                StoreDetailViewCallback successCallback = new StoreDetailViewCallback(storeDetailView, 4);
                CallbackDispatcher onSuccess = new CallbackDispatcher(successCallback, 21);
                StoreDetailViewCallback errorCallback = new StoreDetailViewCallback(storeDetailView, 5);
                CallbackDispatcher onError = new CallbackDispatcher(errorCallback, 22);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                // Adding the subscribed observer to the presenter's CompositeDisposable lets it be
                // disposed together with the presenter's other subscriptions. A null set leaves
                // the observer untracked.
                single.subscribe(observer);
                CompositeDisposable disposables = basePresenter.disposables;
                if (disposables != null) {
                    disposables.add(observer);
                }
            }
        }
    }
}
