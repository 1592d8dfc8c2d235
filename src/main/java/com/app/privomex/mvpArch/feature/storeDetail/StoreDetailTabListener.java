/*
 * Forwards a tab selection on the store page to the activity by the tab's zero-based position;
 * unselecting and reselecting do nothing, so tapping the current tab again does not list its
 * category anew.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.google.android.material.tabs.TabLayout;

/** The store page's tab listener: selecting a menu tab lists its category. */
public final class StoreDetailTabListener implements TabLayout.OnTabSelectedListener {
    private final StoreDetailActivity activity;

    public StoreDetailTabListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.onTabSelected(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
