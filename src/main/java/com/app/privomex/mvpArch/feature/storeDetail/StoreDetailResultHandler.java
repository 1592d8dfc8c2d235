/*
 * Applies the result of the filter bottom sheet to one of two store-detail screens, chosen by
 * kind: kind 0 updates a StoreDetailActivity, and any other kind updates a
 * StoreDetailRevampActivity. Each branch sets the shared static filterChanged flag, dismisses the
 * sheet, and replaces the activity's selected filters, sort and extra-filter state with the
 * arguments. It then shows or hides a badge that counts the active filters. The classic screen
 * then hands off to onFiltersApplied, while the revamp branch itself decides whether to reload the
 * food listing or the whole store. The activity passed in must match the kind, because each branch
 * casts it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.view.View;

import com.app.foodmandu.databinding.ActivityStoreDetailBinding;
import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class StoreDetailResultHandler implements Function4 {
    public final int kind;
    public final BaseMvpActivity activity;

    public StoreDetailResultHandler(BaseMvpActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * The arguments are the sort key, the filter list and the extra-filter flag. The fourth
     * argument must be a non-null Boolean, because it is unboxed and unboxing null throws
     * NullPointerException; its value is not read after that.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        int count;
        switch (this.kind) {
            case 0:
                String sortBy = (String) p0;
                List filters = (List) p1;
                Boolean extraFilter = (Boolean) p2;
                ((Boolean) p3).booleanValue();
                // This is a static flag on BaseMvpActivity, so every activity of that base class
                // sees it, not only this one.
                BaseMvpActivity.filterChanged = true;
                StoreDetailActivity storeDetailActivity = (StoreDetailActivity) this.activity;
                BottomSheetDialogFragment bottomSheetDialogFragment = storeDetailActivity.filterBottomSheet;
                if (bottomSheetDialogFragment != null) {
                    bottomSheetDialogFragment.dismiss();
                }
                // The list is cleared and refilled in place rather than reassigned, so any other
                // holder of the same list sees the new selection. A null filters argument leaves
                // the list empty.
                ArrayList arrayList = storeDetailActivity.selectedFilters;
                if (arrayList != null) {
                    arrayList.clear();
                }
                storeDetailActivity.sortBy = sortBy;
                if (arrayList != null) {
                    arrayList.addAll(filters != null ? filters : new ArrayList());
                }
                // A null extra-filter flag counts as disabled.
                storeDetailActivity.extraFilterEnabled = extraFilter != null ? extraFilter : false;
                int size = filters != null ? filters.size() : 0;
                // A non-null sort other than "REL" counts as one more active filter. For example,
                // two filters with sort "REL" or a null sort give 2, and the same two filters with
                // any other sort give 3.
                if (sortBy != null && !sortBy.equals("REL")) {
                    count = size + 1;
                } else {
                    count = size;
                }
                // A count of 0 hides the badge instead of showing "0".
                if (count >= 1) {
                    ActivityStoreDetailBinding activityStoreDetailBinding = storeDetailActivity.binding;
                    if (activityStoreDetailBinding != null) {
                        activityStoreDetailBinding.filterCount.setVisibility(View.VISIBLE);
                    }
                    ActivityStoreDetailBinding activityStoreDetailBinding2 = storeDetailActivity.binding;
                    if (activityStoreDetailBinding2 != null) {
                        activityStoreDetailBinding2.filterCount.setText(String.valueOf(count));
                    }
                } else {
                    ActivityStoreDetailBinding activityStoreDetailBinding3 = storeDetailActivity.binding;
                    if (activityStoreDetailBinding3 != null) {
                        activityStoreDetailBinding3.filterCount.setVisibility(View.GONE);
                    }
                }
                storeDetailActivity.onFiltersApplied();
                // Returns Unit because the handler implements a Kotlin Function4 that is used as a
                // callback.
                return Unit.INSTANCE;
            default:
                String revampSortBy = (String) p0;
                List revampFilters = (List) p1;
                Boolean revampExtraFilter = (Boolean) p2;
                ((Boolean) p3).booleanValue();
                BaseMvpActivity.filterChanged = true;
                StoreDetailRevampActivity storeDetailRevampActivity = (StoreDetailRevampActivity) this.activity;
                BottomSheetDialogFragment bottomSheetDialogFragment2 = storeDetailRevampActivity.filterBottomSheet;
                if (bottomSheetDialogFragment2 != null) {
                    bottomSheetDialogFragment2.dismiss();
                }
                ArrayList arrayList2 = storeDetailRevampActivity.selectedFilters;
                if (arrayList2 != null) {
                    arrayList2.clear();
                }
                storeDetailRevampActivity.sortBy = revampSortBy;
                if (arrayList2 != null) {
                    arrayList2.addAll(revampFilters != null ? revampFilters : new ArrayList());
                }
                storeDetailRevampActivity.extraFilterEnabled = revampExtraFilter != null ? revampExtraFilter : false;
                int count2 = revampFilters != null ? revampFilters.size() : 0;
                if (revampSortBy != null && !revampSortBy.equals("REL")) {
                    count2++;
                }
                // The revamp screen has two badges, filterCount and stickyFilterCount, and sets
                // both the same way; for example, no filters and a null sort give 0 and hide both.
                if (count2 >= 1) {
                    ActivityStoreDetailRevampBinding activityStoreDetailRevampBinding = storeDetailRevampActivity.binding;
                    if (activityStoreDetailRevampBinding != null) {
                        activityStoreDetailRevampBinding.filterCount.setVisibility(View.VISIBLE);
                    }
                    ActivityStoreDetailRevampBinding activityStoreDetailRevampBinding2 = storeDetailRevampActivity.binding;
                    if (activityStoreDetailRevampBinding2 != null) {
                        activityStoreDetailRevampBinding2.stickyFilterCount.setVisibility(View.VISIBLE);
                    }
                    ActivityStoreDetailRevampBinding activityStoreDetailRevampBinding3 = storeDetailRevampActivity.binding;
                    if (activityStoreDetailRevampBinding3 != null) {
                        activityStoreDetailRevampBinding3.filterCount.setText(String.valueOf(count2));
                    }
                    ActivityStoreDetailRevampBinding activityStoreDetailRevampBinding4 = storeDetailRevampActivity.binding;
                    if (activityStoreDetailRevampBinding4 != null) {
                        activityStoreDetailRevampBinding4.stickyFilterCount.setText(String.valueOf(count2));
                    }
                } else {
                    ActivityStoreDetailRevampBinding activityStoreDetailRevampBinding5 = storeDetailRevampActivity.binding;
                    if (activityStoreDetailRevampBinding5 != null) {
                        activityStoreDetailRevampBinding5.filterCount.setVisibility(View.GONE);
                    }
                    ActivityStoreDetailRevampBinding activityStoreDetailRevampBinding6 = storeDetailRevampActivity.binding;
                    if (activityStoreDetailRevampBinding6 != null) {
                        activityStoreDetailRevampBinding6.stickyFilterCount.setVisibility(View.GONE);
                    }
                }
                // filterActive toggles on each apply. If it was set, it is cleared and the listing
                // reloads, whatever the new selection is. If it was not set, a non-empty or null
                // selection sets it and reloads the listing, and an empty selection reloads the
                // store instead.
                storeDetailRevampActivity.filtersUpdated = true;
                if (storeDetailRevampActivity.filterActive) {
                    storeDetailRevampActivity.filterActive = false;
                    storeDetailRevampActivity.reloadFoodListing();
                } else if (arrayList2 == null || !arrayList2.isEmpty()) {
                    storeDetailRevampActivity.filterActive = true;
                    storeDetailRevampActivity.reloadFoodListing();
                } else {
                    // The stored query is trimmed of surrounding whitespace before the store
                    // reloads, and a null query is passed on as null.
                    String str = storeDetailRevampActivity.storeQuery;
                    storeDetailRevampActivity.loadStore(str != null ? StringsKt.trim((CharSequence) str).toString() : null);
                }
                return Unit.INSTANCE;
        }
    }
}
