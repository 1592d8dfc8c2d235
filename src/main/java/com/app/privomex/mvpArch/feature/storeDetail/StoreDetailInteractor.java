package com.app.foodmandu.mvpArch.feature.storeDetail;

/** What the store presenters reach their repository through. */
public final class StoreDetailInteractor {
    public final StoreDetailRepository repository = new StoreDetailRepository();
}
