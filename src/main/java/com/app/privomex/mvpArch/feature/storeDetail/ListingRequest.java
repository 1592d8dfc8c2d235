/*
 * Given a token, it casts the presenter to the class its variant names and reads that presenter's
 * interactor and vendor id. It returns that repository's getStoreProducts result for the stored
 * position, sort and filters. A presenter of another class fails with ClassCastException when
 * invoke runs, not at construction.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragmentPresenter;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragmentPresenter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Turns the user's token into the store listing of a menu position, sorted and filtered, for the
 * presenter of its variant: 0 the store page, 1 the revamped one, 2 the store fragment, 3 the
 * revamped fragment. Whether it refreshes concerns only the screen.
 */
public final class ListingRequest implements Function1<Object, Object> {
    private final BasePresenter presenter;
    private final Integer position;
    private final String sortBy;
    private final ArrayList filters;
    private final int variant;

    public ListingRequest(BasePresenter presenter, Integer position, String sortBy, ArrayList filters, boolean refresh, int variant) {
        this.presenter = presenter;
        this.position = position;
        this.sortBy = sortBy;
        this.filters = filters;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object token) {
        StoreDetailInteractor interactor;
        String vendorId;
        switch (variant) {
            case 0:
                interactor = ((StoreDetailPresenter) presenter).interactor;
                vendorId = ((StoreDetailPresenter) presenter).vendorId;
                break;
            case 1:
                interactor = ((StoreDetailRevampPresenter) presenter).interactor;
                vendorId = ((StoreDetailRevampPresenter) presenter).vendorId;
                break;
            case 2:
                interactor = ((StoreDetailFragmentPresenter) presenter).interactor;
                vendorId = ((StoreDetailFragmentPresenter) presenter).vendorId;
                break;
            // Any variant other than 0, 1 or 2 takes this branch, not just 3.
            default:
                interactor = ((StoreDetailRevampFragmentPresenter) presenter).interactor;
                vendorId = ((StoreDetailRevampFragmentPresenter) presenter).vendorId;
        }
        // The two nulls fill the query and page slots that SectionPageRequest sets. The
        // disposables are the presenter's own.
        return interactor.repository.getStoreProducts((String) token, vendorId, position, sortBy, filters, null, null, presenter.disposables);
    }
}
