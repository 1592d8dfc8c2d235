package com.app.foodmandu.mvpArch.feature.storeDetail;

import android.util.Log;

import com.app.foodmandu.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callbacks of the store page that are given no view. */
public final class StoreDetailCallbacks {
    private StoreDetailCallbacks() {
    }

    /** Kind 21: a section page's error, logged, with the progress hidden; the page keeps what it shows. */
    public static final class Callback implements Function1<Object, Object> {
        public Callback(int kind) {
        }

        @Override
        public Object invoke(Object error) {
            Util.hideProgressDialog();
            Log.w("StoreDetail", "The section page failed", (Throwable) error);
            return Unit.INSTANCE;
        }
    }
}
