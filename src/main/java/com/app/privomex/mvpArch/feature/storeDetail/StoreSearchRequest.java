/*
 * Builds a search of the store's products for one query: given the user's token, it asks the
 * repository for the held store's products matching the query, with category, sort, filters and
 * page left null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

import kotlin.jvm.functions.Function1;

/** Turns the user's token into a search of the store page's products (kind 1). */
public final class StoreSearchRequest implements Function1<Object, Object> {
    private final StoreDetailPresenter presenter;
    private final String query;

    public StoreSearchRequest(BasePresenter presenter, String query, int kind) {
        // The cast throws ClassCastException unless a StoreDetailPresenter is passed.
        this.presenter = (StoreDetailPresenter) presenter;
        this.query = query;
    }

    @Override
    public Object invoke(Object token) {
        // vendorId and disposables are read when invoked, not when constructed, and the token must
        // be a String.
        return presenter.interactor.repository.getStoreProducts((String) token, presenter.vendorId, null, null, null, query, null, presenter.disposables);
    }
}
