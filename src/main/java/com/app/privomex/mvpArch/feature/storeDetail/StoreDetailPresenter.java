package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

/** The store page's presenter; its load, listing and search actions run with the store it holds. */
public final class StoreDetailPresenter extends BasePresenter<StoreDetailView> {
    public final StoreDetailInteractor interactor = new StoreDetailInteractor();

    /** The store shown. */
    public String vendorId;
}
