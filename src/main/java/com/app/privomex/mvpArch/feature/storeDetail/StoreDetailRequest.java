package com.app.foodmandu.mvpArch.feature.storeDetail;

import kotlin.jvm.functions.Function1;

/** Turns the user's token into a store request: kind 0 the store's header, any other its menu categories. */
public final class StoreDetailRequest implements Function1<Object, Object> {
    private final StoreDetailPresenter presenter;
    private final int kind;

    public StoreDetailRequest(StoreDetailPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object token) {
        StoreDetailRepository repository = presenter.interactor.repository;
        if (kind == 0) {
            return repository.getStoreDetail((String) token, presenter.vendorId, presenter.disposables);
        }
        return repository.getProductCategories(presenter.vendorId, presenter.disposables);
    }
}
