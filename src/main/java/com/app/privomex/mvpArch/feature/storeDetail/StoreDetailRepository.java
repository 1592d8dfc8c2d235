package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.util.constants.HttpConstants;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import okhttp3.ResponseBody;
import responses.ResponseUtils;
import retrofit2.Response;

/** The store screens' server calls; each emits the answer's body, or fails with its error. */
public final class StoreDetailRepository extends BaseRepository {
    public Single<Object> getStoreDetail(String token, String vendorId, CompositeDisposable disposables) {
        return request(getApiInterface().getStoreDetail(token, vendorId), disposables);
    }

    public Single<Object> getProductCategories(String vendorId, CompositeDisposable disposables) {
        return request(getApiInterface().getProductCategories(vendorId), disposables);
    }

    public Single<Object> getStoreProducts(String token, String vendorId, Integer category, String sortBy, List filters,
                                           String query, Integer page, CompositeDisposable disposables) {
        return request(getApiInterface().getStoreProducts(token, vendorId, category, sortBy, filters, query, page), disposables);
    }

    public Single<Object> setCartQuantity(String token, Integer itemId, int quantity, CompositeDisposable disposables) {
        return request(getApiInterface().setCartQuantity(token, itemId, quantity), disposables);
    }

    /** Routes the call's response into the Single: the body, a 503, or the server's error message. */
    private static <T> Single<Object> request(Single<Response<T>> call, CompositeDisposable disposables) {
        return Single.create(emitter -> {
            ConsumerSingleObserver<Response<T>> observer = new ConsumerSingleObserver<>(response -> {
                HttpConstants.responseCode = response.code();
                if (response.isSuccessful()) {
                    ResponseUtils.INSTANCE.handleSuccess(response, emitter);
                } else if (response.code() == 503) {
                    ResponseUtils.INSTANCE.handleError("503", emitter);
                } else {
                    ResponseBody error = response.errorBody();
                    emitter.onError(BaseRepository.Companion.errorFor(response.code(), error != null ? error.string() : null));
                }
            }, emitter::onError);
            call.subscribe(observer);
            if (disposables != null) {
                disposables.add(observer);
            }
        });
    }
}
