package app.presenter

import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Sets the quantity that its screen just stored for the item [payload], through the presenter
 * [owner]: kind 10 the favourites, 11 the store menu, 15 the store search.
 */
class PresenterTask(private val owner: Any, private val payload: Any?, private val kind: Int) : MvpBasePresenter.ViewAction<CartView> {
    override fun run(view: CartView) {
        val presenter: CartPresenter = when (kind) {
            10 -> owner as StoreMenuFavouritePresenter
            11 -> owner as StoreMenuPresenter
            else -> owner as StoreSearchPresenter
        }
        presenter.setQuantity(view, payload as Int?, view.quantity.toInt())
    }
}
