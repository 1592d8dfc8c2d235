package app.presenter

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.wrapSingle
import com.google.gson.JsonArray
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver

/** The presenter of a [CartView]: it sends the quantities that the user sets to the cart. */
open class CartPresenter : BasePresenter<CartView>() {
    @JvmField
    val interactor = StoreDetailInteractor()

    /** Sets [quantity] of [itemId] in the cart, below 1 taking it out; the cart, or the error, goes to [view]. */
    fun setQuantity(view: CartView, itemId: Int?, quantity: Int) {
        view.showLoading()
        val single = wrapSingle(createRequestSingle().flatMap { interactor.repository.setCartQuantity(it, itemId, quantity, disposables) })
        if (single != null) {
            val observer = ConsumerSingleObserver<Any>(
                Consumer { Util.hideProgressDialog(); view.showCart(it as JsonArray) },
                Consumer { Util.hideProgressDialog(); view.showError(it.message) },
            )
            single.subscribe(observer)
            disposables?.add(observer)
        }
    }

    /** Takes [itemId] out of the cart. */
    fun removeItem(itemId: Int?) = ifViewAttached { setQuantity(it, itemId, 0) }
}
