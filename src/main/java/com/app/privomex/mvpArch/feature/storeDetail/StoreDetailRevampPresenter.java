package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;

/** The revamped store page's presenter; its listing and section page actions run with the store it holds. */
public final class StoreDetailRevampPresenter extends BasePresenter<StoreDetailRevampView> {
    public final StoreDetailInteractor interactor = new StoreDetailInteractor();

    /** The store shown. */
    public String vendorId;

    /** What the section pages are searched for (null for the whole store). */
    public String query;
}
