/*
 * Declares what the store page's screen must offer: a connectivity check, the store's header, its
 * menu categories, a product listing and an error message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.model.store.StoreDetail;
import com.app.foodmandu.model.store.StoreProduct;

import java.util.List;

public interface StoreDetailView extends BaseView {
    boolean isConnected();

    void showStoreDetail(StoreDetail storeDetail);

    void showCategories(List<String> categories);

    /** The products listed or found. */
    void showListing(List<StoreProduct> products);

    /**
     * The message can be null, as it comes from a Throwable's getMessage.
     */
    void showError(String message);
}
