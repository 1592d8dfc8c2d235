package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.model.store.StoreProduct;
import com.app.foodmandu.util.Util;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a section page to the view at its page index: the revamped page (kind 0) or its fragment
 * (kind 1), whose view extends the page's. On a refresh it first hides the progress that the
 * request showed. An empty page after the first (past the last section page) is not handed on.
 */
public final class SectionPageCallback implements Function1<Object, Object> {
    private final BaseView view;
    private final Integer pageIndex;
    private final boolean refresh;

    public SectionPageCallback(int kind, BaseView view, Integer pageIndex, boolean refresh) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.refresh = refresh;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object page) {
        if (refresh) {
            Util.hideProgressDialog();
        }
        List<StoreProduct> products = (List<StoreProduct>) page;
        if (!products.isEmpty() || pageIndex == null || pageIndex == 0) {
            ((StoreDetailRevampView) view).showSectionPage(products, pageIndex);
        }
        return Unit.INSTANCE;
    }
}
