/*
 * Presenter view action that starts one of two store-detail loads on a StoreDetailView, chosen by
 * kind. Both branches take the same steps: check connectivity, show loading, take the presenter's
 * request single, flatMap it through a StoreDetailRequest built for the presenter, wrap it, and
 * subscribe a ConsumerSingleObserver whose success and error consumers forward to
 * StoreDetailViewCallback instances bound to the view. Kind 0 uses request variant 1 with callback
 * variants 6 and 7. Every other kind uses request variant 0 with callback variants 2 and 3. The
 * observer is then registered in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import app.dispatch.CallbackDispatcher;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class StoreDetailLoadAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final int kind;
    public final StoreDetailPresenter presenter;

    public StoreDetailLoadAction(StoreDetailPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void run(MvpView mvpView) {
        StoreDetailView storeDetailView = (StoreDetailView) mvpView;
        switch (this.kind) {
            case 0:
                // An offline view gets no loading indicator and no request, and the action just
                // returns.
                if (storeDetailView.isConnected()) {
                    storeDetailView.showLoading();
                    StoreDetailPresenter storeDetailPresenter = this.presenter;
                    SingleCreate create = storeDetailPresenter.createRequestSingle();
                    StoreDetailRequest request = new StoreDetailRequest(storeDetailPresenter, 1);
                    CallbackDispatcher mapper = new CallbackDispatcher(request, 23);
                    // SingleFlatMap subscribes to the presenter's single and passes its value to
                    // the mapper, and the single the mapper returns supplies the final result.
                    Single single = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create, mapper));
                    if (single != null) {
                        StoreDetailViewCallback successCallback = new StoreDetailViewCallback(storeDetailView, 6);
                        CallbackDispatcher onSuccess = new CallbackDispatcher(successCallback, 24);
                        StoreDetailViewCallback errorCallback = new StoreDetailViewCallback(storeDetailView, 7);
                        CallbackDispatcher onError = new CallbackDispatcher(errorCallback, 25);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        // The observer is subscribed first and then added to disposables, so
                        // clearing the presenter's CompositeDisposable cancels a load still in
                        // flight. If disposables is null, the subscription runs untracked.
                        single.subscribe(observer);
                        CompositeDisposable disposables = storeDetailPresenter.disposables;
                        if (disposables != null) {
                            disposables.add(observer);
                        }
                    }
                }
                return;
            default:
                // Uses the same pipeline as kind 0 and differs only in the request and callback
                // variants it passes.
                if (storeDetailView.isConnected()) {
                    storeDetailView.showLoading();
                    StoreDetailPresenter storeDetailPresenter2 = this.presenter;
                    SingleCreate create2 = storeDetailPresenter2.createRequestSingle();
                    StoreDetailRequest request2 = new StoreDetailRequest(storeDetailPresenter2, 0);
                    CallbackDispatcher mapper2 = new CallbackDispatcher(request2, 17);
                    Single single2 = ExtensionsKt.wrapSingle(new SingleFlatMap<>(create2, mapper2));
                    if (single2 != null) {
                        StoreDetailViewCallback successCallback2 = new StoreDetailViewCallback(storeDetailView, 2);
                        CallbackDispatcher onSuccess2 = new CallbackDispatcher(successCallback2, 18);
                        StoreDetailViewCallback errorCallback2 = new StoreDetailViewCallback(storeDetailView, 3);
                        CallbackDispatcher onError2 = new CallbackDispatcher(errorCallback2, 19);
                        ConsumerSingleObserver observer2 = new ConsumerSingleObserver<>(onSuccess2, onError2);
                        single2.subscribe(observer2);
                        CompositeDisposable disposables2 = storeDetailPresenter2.disposables;
                        if (disposables2 != null) {
                            disposables2.add(observer2);
                        }
                    }
                }
                return;
        }
    }
}
