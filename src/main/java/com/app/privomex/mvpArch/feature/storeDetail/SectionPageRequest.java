package com.app.foodmandu.mvpArch.feature.storeDetail;

import kotlin.jvm.functions.Function1;

/** Turns the user's token into one page of the revamped page's section at a menu position (null: all), searched for its query. */
public final class SectionPageRequest implements Function1<Object, Object> {
    private final StoreDetailRevampPresenter presenter;
    private final Integer position;
    private final Integer page;

    public SectionPageRequest(StoreDetailRevampPresenter presenter, Integer position, Integer page) {
        this.presenter = presenter;
        this.position = position;
        this.page = page;
    }

    @Override
    public Object invoke(Object token) {
        return presenter.interactor.repository.getStoreProducts((String) token, presenter.vendorId, position, null, null, presenter.query, page, presenter.disposables);
    }
}
