package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.model.store.StoreDetail;
import com.app.foodmandu.util.Util;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hides the progress and hands a store request's outcome to the view: kind 0 the listing, 2 the
 * header, 4 the search result, 6 the categories; the odd kinds the error's message.
 */
public final class StoreDetailViewCallback implements Function1<Object, Object> {
    private final StoreDetailView view;
    private final int kind;

    public StoreDetailViewCallback(StoreDetailView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object result) {
        Util.hideProgressDialog();
        switch (kind) {
            case 0:
            case 4:
                view.showListing((List) result);
                break;
            case 2:
                view.showStoreDetail((StoreDetail) result);
                break;
            case 6:
                view.showCategories((List<String>) result);
                break;
            default:
                view.showError(((Throwable) result).getMessage());
        }
        return Unit.INSTANCE;
    }
}
