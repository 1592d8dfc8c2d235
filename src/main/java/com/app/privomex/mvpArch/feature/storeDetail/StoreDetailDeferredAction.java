/*
 * Runnable that defers one of two actions on a StoreDetailActivity, chosen by kind: kind 0 calls
 * onViewsReady, and any other kind registers a StoreDetailTabListener on the tabs of the
 * activity's binding.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.databinding.ActivityStoreDetailBinding;

public final class StoreDetailDeferredAction implements Runnable {
    public final int kind;
    public final StoreDetailActivity activity;

    public StoreDetailDeferredAction(StoreDetailActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        StoreDetailActivity storeDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                storeDetailActivity.onViewsReady();
                return;
            default:
                ActivityStoreDetailBinding activityStoreDetailBinding = storeDetailActivity.binding;
                // The binding is read only when the runnable runs, so if it is still null then,
                // the tab listener is never added.
                if (activityStoreDetailBinding != null) {
                    activityStoreDetailBinding.tabs.addOnTabSelectedListener(new StoreDetailTabListener(storeDetailActivity));
                }
                return;
        }
    }
}
