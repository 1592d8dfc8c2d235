package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseView;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentView;
import com.app.foodmandu.model.store.StoreProduct;
import com.app.foodmandu.util.Util;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a section page to the view at its page index: kind 0 the revamped page, 1 the revamped
 * fragment. On a refresh it first hides the progress that the request showed.
 */
public final class SectionPageCallback implements Function1<Object, Object> {
    private final int kind;
    private final BaseView view;
    private final Integer pageIndex;
    private final boolean refresh;

    public SectionPageCallback(int kind, BaseView view, Integer pageIndex, boolean refresh) {
        this.kind = kind;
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
        if (kind == 0) {
            ((StoreDetailRevampView) view).showSectionPage((List<StoreProduct>) page, pageIndex);
        } else {
            ((StoreDetailRevampFragmentView) view).showSectionPage((List<StoreProduct>) page, pageIndex);
        }
        return Unit.INSTANCE;
    }
}
