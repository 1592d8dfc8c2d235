/*
 * The error handler for the revamped store page: it closes the progress dialog, then passes the
 * error's message, which may be null, to the view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hides the progress and shows the revamped page's listing error (kind 3). */
public final class RevampViewCallback implements Function1<Object, Object> {
    private final StoreDetailRevampView view;

    public RevampViewCallback(StoreDetailRevampView view, int kind) {
        this.view = view;
    }

    @Override
    public Object invoke(Object error) {
        Util.hideProgressDialog();
        // A non-Throwable argument throws ClassCastException after the dialog is already hidden.
        view.showError(((Throwable) error).getMessage());
        return Unit.INSTANCE;
    }
}
