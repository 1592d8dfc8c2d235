package app.presenter

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.util.Util
import com.google.gson.JsonArray

/** The presenter of a [CartView]: it sends the quantities that the user sets to the cart. */
open class CartPresenter : BasePresenter<CartView>() {
    @JvmField
    val interactor = StoreDetailInteractor()

    /** Sets [quantity] of [itemId] in the cart, below 1 taking it out; the cart, or the error, goes to [view]. */
    fun setQuantity(view: CartView, itemId: Int?, quantity: Int) {
        view.showLoading()
        request(
            { interactor.repository.setCartQuantity(it, itemId, quantity, disposables) },
            { cart: Any? -> Util.hideProgressDialog(); view.showCart(cart as JsonArray) },
            { e: Any? -> Util.hideProgressDialog(); view.showError((e as Throwable).message) },
        )
    }

    /** Takes [itemId] out of the cart. */
    fun removeItem(itemId: Int?) = ifViewAttached { setQuantity(it, itemId, 0) }
}
