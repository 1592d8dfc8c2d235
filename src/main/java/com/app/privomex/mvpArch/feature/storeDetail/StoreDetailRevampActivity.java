package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.foodmandu.databinding.ActivityStoreDetailRevampBinding;
import com.app.foodmandu.feature.base.BaseMvpActivity;
import com.app.foodmandu.model.store.StoreProduct;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment;
import com.app.foodmandu.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.privomex.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The revamped store page: the store's sections page by page, searched for what it was opened
 * with, or, while a filter is active, the filtered and sorted listing.
 */
public final class StoreDetailRevampActivity extends BaseMvpActivity<StoreDetailRevampView, StoreDetailRevampPresenter> implements StoreDetailRevampView {
    /** The vendor id of the store to show. */
    public static final String EXTRA_VENDOR_ID = "vendorId";

    /** What the store is opened for, if anything. */
    public static final String EXTRA_QUERY = "query";

    public ActivityStoreDetailRevampBinding binding;
    public BottomSheetDialogFragment filterBottomSheet;
    public ArrayList selectedFilters = new ArrayList();
    public String sortBy;
    public boolean extraFilterEnabled;
    public boolean filtersUpdated;
    public boolean filterActive;
    public String storeQuery;

    /** The flag the listing shown was read with. */
    public boolean listingFlagEnabled;

    /** The products shown, and the last section page asked for. */
    public List<StoreProduct> listing = new ArrayList<>();
    public int sectionPage;

    @Override
    public StoreDetailRevampPresenter createPresenter() {
        return new StoreDetailRevampPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoreDetailRevampBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        presenter.vendorId = getIntent().getStringExtra(EXTRA_VENDOR_ID);
        storeQuery = getIntent().getStringExtra(EXTRA_QUERY);
        binding.filter.setOnClickListener(view -> {
            filterBottomSheet = new StoreFilterSheet(selectedFilters, StoreDetailActivity.tags(listing), new StoreDetailResultHandler(this, 1));
            filterBottomSheet.show(getSupportFragmentManager(), null);
        });
        binding.more.setOnClickListener(view -> nextSectionPage());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.revamp_container, new StoreDetailRevampFragment()).commitNow();
        }
        loadStore(storeQuery);
        presenter.fetchCategories();
    }

    /**
     * Shows the store's sections from their first page, searched for the query; once the filters
     * were applied, the fragment lists the store with them too.
     */
    public void loadStore(String query) {
        presenter.query = query;
        sectionPage = 0;
        presenter.runIfViewAttached(new StoreDetailViewAction(true, presenter, null, 0, 0, 2));
        if (filtersUpdated) {
            fragment().filtersChanged(sortBy, selectedFilters);
        }
    }

    /** Appends the sections' next page. */
    public void nextSectionPage() {
        sectionPage++;
        presenter.runIfViewAttached(new StoreDetailViewAction(false, presenter, null, sectionPage, sectionPage, 2));
    }

    public void reloadFoodListing() {
        presenter.runIfViewAttached(new StoreDetailViewAction(presenter, null, sortBy, selectedFilters, true, 1));
        fragment().filtersChanged(sortBy, selectedFilters);
    }

    private StoreDetailRevampFragment fragment() {
        return (StoreDetailRevampFragment) getSupportFragmentManager().findFragmentById(R.id.revamp_container);
    }

    @Override
    public boolean isConnected() {
        return Util.isConnected(this);
    }

    @Override
    public void showListing(List<StoreProduct> products, boolean flagEnabled) {
        listingFlagEnabled = flagEnabled;
        listing = products;
        binding.items.setText(StoreDetailActivity.names(products));
    }

    @Override
    public void showSectionPage(List<StoreProduct> products, Integer pageIndex) {
        String names = StoreDetailActivity.names(products);
        if (pageIndex == null || pageIndex == 0) {
            listing = products;
        } else {
            listing = new ArrayList<>(listing);
            listing.addAll(products);
        }
        binding.items.setText(pageIndex == null || pageIndex == 0 ? names : binding.items.getText() + "\n" + names);
    }

    @Override
    public void showCategories(List<String> categories) {
        binding.sections.setText(TextUtils.join(" · ", categories));
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
