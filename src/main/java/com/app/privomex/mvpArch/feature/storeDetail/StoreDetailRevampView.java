package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.model.store.StoreProduct;

import java.util.List;

public interface StoreDetailRevampView extends BaseView {
    boolean isConnected();

    /** The filtered listing, with the app flag it is shown with. */
    void showListing(List<StoreProduct> products, boolean flagEnabled);

    /** A page of the store's sections; page index 0 starts them over. */
    void showSectionPage(List<StoreProduct> products, Integer pageIndex);

    void showError(String message);

    /** The store's menu categories, the page's sections. */
    default void showCategories(List<String> categories) {
    }
}
