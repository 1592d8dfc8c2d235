package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BasePresenter;
import com.app.foodmandu.mvpArch.feature.customLocation.ActionDispatcher;
import io.reactivex.Single;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The revamped store page's presenter; its listing and section page actions run with the store it holds. */
public final class StoreDetailRevampPresenter extends BasePresenter<StoreDetailRevampView> {
    public final StoreDetailInteractor interactor = new StoreDetailInteractor();

    /** The store shown. */
    public String vendorId;

    /** What the section pages are searched for (null for the whole store). */
    public String query;

    /** Fetches the store's menu categories, for the page's sections. */
    @SuppressWarnings("unchecked")
    public void fetchCategories() {
        runIfViewAttached(view -> request(token -> (Single<Object>) new ActionDispatcher(this, 5).invoke(vendorId),
                (Function1<Object, Unit>) categories -> {
                    view.showCategories((List<String>) categories);
                    return Unit.INSTANCE;
                },
                (Function1<Object, Unit>) error -> {
                    view.showError(((Throwable) error).getMessage());
                    return Unit.INSTANCE;
                }));
    }
}
