/*
 * Runs a store's page. onCreate inflates the binding, puts the vendor id on the presenter, wires
 * the controls, adds the three fragments on a fresh start and posts two deferred actions.
 * onViewsReady, tab selection, applied filters, search and showStoreDetail each hand a presenter
 * action to runIfViewAttached, and the presenter answers through the StoreDetailView methods
 * below. showListing keeps the last listing, whose tags later feed the filter sheet.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.app.foodmandu.databinding.ActivityStoreDetailBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.model.store.StoreDetail;
import com.app.foodmandu.model.store.StoreProduct;
import com.app.foodmandu.mvpArch.feature.cart.CartSheet;
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailFragment;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity;
import com.app.foodmandu.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.privomex.R;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A store's page: its header, its menu categories as tabs, and the listing of the selected one,
 * sorted and filtered, or the products its search finds.
 */
public final class StoreDetailActivity extends BaseMvpActivity<StoreDetailView, StoreDetailPresenter> implements StoreDetailView {
    /** The vendor id of the store to show. */
    public static final String EXTRA_VENDOR_ID = "vendorId";

    /**
     * Null until onCreate inflates it; every view lookup in this class goes through it.
     */
    public ActivityStoreDetailBinding binding;
    /**
     * Replaced by a new StoreFilterSheet on each filter click; only the latest is kept.
     */
    public BottomSheetDialogFragment filterBottomSheet;
    public BottomSheetDialogFragment bottomSheetDialog;
    /**
     * The same list object goes to every filter sheet and every listing request, so changes the
     * sheet makes to it reach the next request.
     */
    public ArrayList selectedFilters = new ArrayList();
    public String sortBy;
    public boolean extraFilterEnabled;

    /** The menu position of the selected tab. */
    public Integer selectedPosition;

    /** The products listed last. */
    public List<StoreProduct> listing = new ArrayList<>();

    @Override
    public StoreDetailPresenter createPresenter() {
        return new StoreDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoreDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // A missing extra leaves the vendor id null. It is set before any deferred action is
        // posted, so every request built later sees it.
        presenter.vendorId = getIntent().getStringExtra(EXTRA_VENDOR_ID);
        // Any editor action, not only the search key, runs a search with the current text, and
        // returning true consumes the event.
        binding.search.setOnEditorActionListener((field, actionId, event) -> {
            search(field.getText().toString());
            return true;
        });
        binding.filter.setOnClickListener(view -> {
            // Tags come from the listing shown last, so before the first showListing the sheet
            // gets an empty tag list.
            filterBottomSheet = new StoreFilterSheet(selectedFilters, tags(listing), new StoreDetailResultHandler(this, 0));
            filterBottomSheet.show(getSupportFragmentManager(), null);
        });
        binding.cart.setOnClickListener(view -> {
            bottomSheetDialog = new CartSheet(new CartFragment());
            bottomSheetDialog.show(getSupportFragmentManager(), null);
        });
        binding.searchAll.setOnClickListener(view -> startActivity(new Intent(this, StoreSearchActivity.class)
                .putExtra(StoreSearchActivity.EXTRA_VENDOR_ID, presenter.vendorId)
                .putExtra(StoreSearchActivity.EXTRA_QUERY, binding.search.getText().toString())));
        // Runs only on a fresh start, because after recreation the fragment manager restores these
        // fragments itself. commitNow attaches them at once, so the findFragmentById casts in the
        // later callbacks find them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.place_container, new StoreDetailFragment())
                    .add(R.id.menu_container, new StoreMenuFragment())
                    .add(R.id.favourites_container, new StoreMenuFavouriteFragment())
                    .commitNow();
        }
        // The tab listener is attached before the views report ready, so the first tab lists.
        binding.root.post(new StoreDetailDeferredAction(this, 1));
        // Runnables posted to the same view run in posting order, so this one runs after the
        // first.
        binding.root.post(new StoreDetailDeferredAction(this, 0));
    }

    public void onViewsReady() {
        presenter.runIfViewAttached(new StoreDetailLoadAction(presenter, 1));
    }

    public void onTabSelected(int position) {
        // Kept so that onFiltersApplied lists the same tab; null until the first tab selection.
        selectedPosition = position;
        presenter.runIfViewAttached(new StoreDetailViewAction(presenter, selectedPosition, sortBy, selectedFilters, false, 0));
    }

    public void onFiltersApplied() {
        presenter.runIfViewAttached(new StoreDetailViewAction(presenter, selectedPosition, sortBy, selectedFilters, true, 0));
    }

    public void search(String query) {
        presenter.runIfViewAttached(new StoreDetailSearchAction(presenter, query));
    }

    @Override
    public boolean isConnected() {
        return Util.isConnected(this);
    }

    /** Shows the header, then loads the menu categories. */
    @Override
    public void showStoreDetail(StoreDetail storeDetail) {
        binding.storeName.setText(storeDetail.getName());
        ((StoreDetailFragment) getSupportFragmentManager().findFragmentById(R.id.place_container)).loadPlace(storeDetail.getPlaceId());
        // The category request is made from here, after the header and place are shown.
        presenter.runIfViewAttached(new StoreDetailLoadAction(presenter, 0));
    }

    @Override
    public void showCategories(List<String> categories) {
        // Cleared first, so a repeated call replaces the tabs instead of adding to them.
        binding.tabs.removeAllTabs();
        for (String category : categories) {
            binding.tabs.addTab(binding.tabs.newTab().setText(category));
        }
    }

    @Override
    public void showListing(List<StoreProduct> products) {
        binding.items.setText(names(products));
        listing = products;
        ((StoreMenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_container)).showItems(products);
        ((StoreMenuFavouriteFragment) getSupportFragmentManager().findFragmentById(R.id.favourites_container)).showItems(products);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The filter tags of the products, each once. */
    public static List<String> tags(List<StoreProduct> products) {
        // Keeps first-seen order and drops repeats: tags [a, b] and [b, c] give [a, b, c].
        // Products with null tags add nothing.
        LinkedHashSet<String> tags = new LinkedHashSet<>();
        for (StoreProduct product : products) {
            if (product.getTags() != null) tags.addAll(product.getTags());
        }
        return new ArrayList<>(tags);
    }

    /** The products' names, one a line. */
    public static String names(List<StoreProduct> products) {
        StringBuilder names = new StringBuilder();
        for (StoreProduct product : products) {
            names.append(product.getName()).append('\n');
        }
        // trim drops the last newline, so Tea and Cake give two lines. An empty list gives empty
        // text, and a null name is written as null.
        return names.toString().trim();
    }
}
