/*
 * Routes many unrelated callbacks through one Function1 whose integer kind picks the body to run,
 * with target and context holding whatever objects that body casts them to. Kinds 0 and 1 turn a
 * Retrofit Response into a success, a 503 error or a converted error on a SingleEmitter. Kinds 3,
 * 8, 9, 11 and 12 take a token string and return a new Single built from a RepositoryRequest or
 * TokenFetchTask, and kinds 4 and 5 return a cart DELETE update. The remaining kinds copy a
 * location, theme colours or a click into their target and return Unit. A mismatch between kind
 * and the argument types fails with ClassCastException at the first cast.
 */
package app.privomex.callbacks

import android.location.Location

import com.app.foodmandu.feature.bottomNav.MainActivityPresenter
import com.app.foodmandu.feature.bottomNav.home.HomeHttpRequestCallback
import com.app.foodmandu.feature.bottomNav.home.HomePresenter
import com.app.foodmandu.feature.bottomNav.home.HomeView
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.model.restaurant.StorePromoBanner
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.model.restaurant.storeProduct.SubCategoriesItem
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailFinishCallback
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailPresenter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartCheckoutItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StorePromoBannerAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore.StoreSubCategoryBannerAdapter
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.SubCategoryListViewHolder
import com.app.foodmandu.util.constants.HttpConstants
import com.synevik.library.core.options.design.HCChatAreaTheme
import com.synevik.library.core.options.design.HCNotificationsTheme
import com.synevik.library.core.options.theme.HCAvatarTheme
import com.synevik.library.core.options.theme.LegacyThemeMapper
import androidx.core.content.ContextCompat

import io.reactivex.SingleEmitter
import io.reactivex.internal.operators.single.SingleCreate

import kotlin.jvm.internal.Ref

import requests.RepositoryRequest
import app.privomex.callbacks.ResponseDispatcher
import retrofit2.Response

// Shared callback; [kind] selects which of the bodies below runs
class LambdaDispatcher(
    private val target: Any?,
    private val context: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Only kinds 3, 4, 5, 8, 9, 11 and 12 return early with a value; the when is used as a
     * statement, so kind 0's trailing string is not returned and every other kind ends at the
     * final Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as Response<*>
                // The status code goes into HttpConstants before the emitter is touched, so code
                // reading it later sees the code of the latest response handled by kind 0.
                HttpConstants.responseCode = response.code()
                val emitter = target as SingleEmitter<*>
                // A successful status with a null body, e.g. a 204, is not treated as success; it
                // is not 503, so it reaches the last branch as toError(204, null).
                if (response.isSuccessful && response.body() != null) {
                    ResponseDispatcher.dispatchSuccess(response, emitter)
                } else if (response.code() == 503) {
                    // Service-unavailable is passed to ResponseDispatcher as the literal code
                    // string, and the error body is not read.
                    ResponseDispatcher.dispatchError("503", emitter)
                } else {
                    val errorBody = response.errorBody()
                    // string() reads the whole error body; e.g. a 401 with body text becomes
                    // toError(401, text), and the resulting error ends the Single.
                    val error: String? = if (errorBody != null) errorBody.string() else null
                    emitter.onError(BaseRepository.toError(response.code(), error))
                }
                HttpConstants.responseCode.toString()
            }
            1 -> {
                // Same three-way handling as kind 0, but the status code is not recorded in
                // HttpConstants.
                val response = p1 as Response<*>
                val emitter = target as SingleEmitter<*>
                if (response.isSuccessful && response.body() != null) {
                    ResponseDispatcher.dispatchSuccess(response, emitter)
                } else if (response.code() == 503) {
                    ResponseDispatcher.dispatchError("503", emitter)
                } else {
                    val errorBody = response.errorBody()
                    val error: String? = if (errorBody != null) errorBody.string() else null
                    emitter.onError(BaseRepository.toError(response.code(), error))
                }
            }
            2 -> {
                // A null location leaves the activity's latitude and longitude unchanged, but
                // onFinish is still called, so the caller is notified in both cases.
                val location = p1 as Location?
                if (location != null) {
                    val restaurantDetailActivityK = target as RestaurantDetailActivityK
                    restaurantDetailActivityK.latitude = location.latitude
                    restaurantDetailActivityK.longitude = location.longitude
                }
                (context as RestaurantDetailFinishCallback).onFinish()
            }
            3 -> {
                // SingleCreate runs the RepositoryRequest with selector 7, the token from p1 and
                // the string context only when the Single is subscribed; work is tracked in the
                // presenter's disposables.
                val presenter = target as RestaurantDetailPresenter
                val repository = presenter.interactor.repository
                return SingleCreate(RepositoryRequest(repository, p1 as String, context as String, presenter.disposables, 7))
            }
            4 -> {
                val token = p1 as String
                val adapter = target as CartCheckoutItemAdapter
                val interactor = adapter.editShoppingCartInteractor
                val food = context as Food
                // Both ids come from the locally stored cart entry for this food's product id,
                // which is looked up once for each field.
                val shoppingCartItemId = CartItem.getCartByProductId(food.foodId).shoppingCartItemId
                val shoppingCartId = CartItem.getCartByProductId(food.foodId).shoppingCartId
                val repository = interactor.repository
                val disposables = adapter.disposables
                return repository.updateCartItem(token, "DELETE", shoppingCartItemId, adapter.context, shoppingCartId, disposables)
            }
            // Same DELETE request as kind 4, using the non-checkout CartItemAdapter's interactor,
            // context and disposables.
            5 -> {
                val token = p1 as String
                val adapter = target as CartItemAdapter
                val interactor = adapter.editShoppingCartInteractor
                val food = context as Food
                val shoppingCartItemId = CartItem.getCartByProductId(food.foodId).shoppingCartItemId
                val shoppingCartId = CartItem.getCartByProductId(food.foodId).shoppingCartId
                val repository = interactor.repository
                val disposables = adapter.disposables
                return repository.updateCartItem(token, "DELETE", shoppingCartItemId, adapter.context, shoppingCartId, disposables)
            }
            6 -> {
                // Only the placeholder colours that the notifications avatar theme defines are
                // copied, each resolved from a colour resource id through the mapper's context; an
                // absent theme or colour leaves the builder's value as it was.
                val builder = p1 as HCAvatarTheme.Builder
                val avatar = (target as HCNotificationsTheme).avatarTheme
                val bg = avatar?.avatarPlaceholderBackgroundColor
                val mapper = context as LegacyThemeMapper
                if (bg != null) builder.placeholderBackgroundColor = ContextCompat.getColor(mapper.context, bg)
                avatar?.avatarPlaceholderTextColor?.let{
                    builder.placeholderTextColor = ContextCompat.getColor(mapper.context, it)
                }
            }
            7 -> {
                // Same colour mapping as kind 6, with the avatar theme read from the chat area
                // theme.
                val builder = p1 as HCAvatarTheme.Builder
                val avatar = (target as HCChatAreaTheme).avatarTheme
                val bg = avatar?.avatarPlaceholderBackgroundColor
                val mapper = context as LegacyThemeMapper
                if (bg != null) builder.placeholderBackgroundColor = ContextCompat.getColor(mapper.context, bg)
                avatar?.avatarPlaceholderTextColor?.let{
                    builder.placeholderTextColor = ContextCompat.getColor(mapper.context, it)
                }
            }
            8 -> {
                // Wraps a RepositoryRequest with selector 20 and the RegisterToken context in a
                // Single tied to the main presenter's disposables.
                val presenter = target as MainActivityPresenter
                val repository = presenter.interactor.repository
                return SingleCreate(RepositoryRequest(repository, p1 as String, context as RegisterToken, presenter.disposables, 20))
            }
            9 -> {
                // Kinds 9 and 12 build the same TokenFetchTask with selector 6 and a LogAction;
                // they differ only in which presenter supplies the repository.
                val repository = (target as MainActivityPresenter).homeInteractor.repository
                return SingleCreate(TokenFetchTask(repository, 6, p1 as String, context as LogAction))
            }
            10 -> {
                // Writes the coordinates into two references held by the caller; a null location
                // gives the text "null" in both, because toString on a null String? returns
                // "null".
                val location = p1 as Location?
                (target as Ref.ObjectRef<String>).element = (location?.latitude?.toString()).toString()
                (context as Ref.ObjectRef<String>).element = (location?.longitude?.toString()).toString()
            }
            11 -> {
                val presenter = target as HomePresenter
                val repository = presenter.interactor.repository
                // The possibly null location context is passed unchanged into RepositoryRequest
                // with selector 4.
                return SingleCreate(RepositoryRequest(repository, p1 as String, context as Location?, presenter.disposables, 4))
            }
            12 -> {
                val repository = (target as HomePresenter).interactor.repository
                return SingleCreate(TokenFetchTask(repository, 6, p1 as String, context as LogAction))
            }
            // The throwable's localized message, which may be null, goes to the callback before
            // the view shows its load error.
            13 -> {
                (target as HomeHttpRequestCallback).onFailure((p1 as Throwable).localizedMessage)
                (context as HomeView).showLoadError()
            }
            // The banner's link, or null when the banner context is null, goes to the holder's
            // click handler.
            14 -> (target as StorePromoBannerAdapter.StorePromoBannerViewHolder).onLinkClick.invoke(
                (context as StorePromoBanner?)?.link
            )
            // Kind 15 does the same for subcategory banners; every other kind not matched above,
            // including negatives, falls to the else branch, which passes the Int argument and the
            // subcategory id to the subcategory click handler.
            15 -> (target as StoreSubCategoryBannerAdapter.StoreSubCategoryBannerViewHolder).onLinkClick.invoke(
                (context as StoreProductsItem?)?.link
            )
            else -> (target as SubCategoryListViewHolder).onSubCategoryClick.invoke(
                p1 as Int?,
                (context as SubCategoriesItem?)?.subCategoryId
            )
        }
        // Callers of every kind that did not return above receive Unit.
        return Unit
    }
}
