package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.util.Util;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hides the progress and shows the revamped page's listing with the flag read before the request (kind 1). */
public final class ListingSuccessCallback implements Function1<Object, Object> {
    private final StoreDetailRevampView view;
    private final boolean flagEnabled;

    public ListingSuccessCallback(StoreDetailRevampView view, boolean flagEnabled, int kind) {
        this.view = view;
        this.flagEnabled = flagEnabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object products) {
        Util.hideProgressDialog();
        view.showListing((List) products, flagEnabled);
        return Unit.INSTANCE;
    }
}
