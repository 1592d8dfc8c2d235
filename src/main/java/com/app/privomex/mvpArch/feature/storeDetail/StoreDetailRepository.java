package com.app.foodmandu.mvpArch.feature.storeDetail;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem;
import com.app.foodmandu.model.response.shoppingCarts.FoodCart;
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.CallbackDispatcher;

import java.util.List;
import java.util.function.Function;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Response;

/** The store screens' server calls; each emits the answer's body, or fails with its error. */
public final class StoreDetailRepository extends BaseRepository {
    public Single<Object> getStoreDetail(String token, String vendorId, CompositeDisposable disposables) {
        return routed(getApiInterface().getStoreDetail(token, vendorId), disposables, emitter -> new CallbackDispatcher(emitter, null, 25));
    }

    public Single<Object> getProductCategories(String vendorId, CompositeDisposable disposables) {
        return routed(getApiInterface().getProductCategories(vendorId), disposables, emitter -> new CallbackDispatcher(emitter, null, 29));
    }

    public Single<Object> getStoreProducts(String token, String vendorId, Integer category, String sortBy, List filters,
                                           String query, Integer page, CompositeDisposable disposables) {
        return request(getApiInterface().getStoreProducts(token, vendorId, category, sortBy, filters, query, page), disposables);
    }

    public Single<Object> setCartQuantity(String token, Integer itemId, int quantity, CompositeDisposable disposables) {
        return routed(getApiInterface().setCartQuantity(token, itemId, quantity), disposables, emitter -> new CallbackDispatcher(emitter, null, 28));
    }

    /** The place the user picked (a map place id), as the server describes it. */
    public Single<Object> getPlaceDetail(String token, String placeId, CompositeDisposable disposables) {
        return routed(getApiInterface().getPlaceDetail(token, placeId), disposables, emitter -> new CallbackDispatcher(emitter, null, 26));
    }

    /** Puts the cart line's product in the user's cart; emits the cart. */
    public Single<Object> addToCart(String token, FoodCart cart, CompositeDisposable disposables) {
        return routed(getApiInterface().addToCart(token, cart), disposables, emitter -> new CallbackDispatcher(emitter, null, 22));
    }

    /** Saves the product among the user's favourites; emits the server's answer. */
    public Single<Object> saveFavourite(String token, FavouriteItem item, CompositeDisposable disposables) {
        return routed(getApiInterface().saveFavourite(token, item), disposables, emitter -> new CallbackDispatcher(emitter, null, 23));
    }

    /** The call, settled from the server's answer by the store fragment's CallbackDispatcher that [handler] makes for the emitter. */
    private static <T> Single<Object> routed(Single<Response<T>> call, CompositeDisposable disposables, Function<SingleEmitter<Object>, CallbackDispatcher> handler) {
        return Single.create(emitter -> BaseRepository.Companion.settle(call, emitter, disposables, response -> handler.apply(emitter).invoke(response)));
    }

    /** The call, settled from the server's answer by the repositories' shared routing. */
    private static <T> Single<Object> request(Single<Response<T>> call, CompositeDisposable disposables) {
        return Single.create(emitter -> BaseRepository.Companion.settle(call, emitter, disposables));
    }
}
