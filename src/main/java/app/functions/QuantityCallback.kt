/*
 * Handles a three-argument callback whose behaviour and whose `target` type are both chosen by
 * `kind`. Kinds 0–2 store a chosen quantity on a store-menu fragment or the store search activity.
 * A quantity of 1 or more then queues a PresenterTask with that screen's task code, and a lower
 * quantity removes the item. Kind 3 opens an order's detail screen, kind 4 forwards a throwable to
 * a stored function, and every other kind releases a semaphore or mutex. Every branch returns
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import androidx.appcompat.app.AppCompatActivity

import com.app.foodmandu.mvpArch.feature.orderHistory.OrderHistoryFragmentNew
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouriteFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment.StoreMenuFavouritePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment.StoreMenuPresenter
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

import app.presenter.PresenterTask

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * `target` is cast according to `kind` when invoked, so a mismatched pair fails with
 * ClassCastException at that point.
 */
class QuantityCallback(
    private val target: Any,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                // p1 is the item id and p2 the quantity string; a null p2 fails the cast and a
                // non-numeric one makes toInt throw NumberFormatException.
                val itemId = p1 as Int?
                val quantity = p2 as String
                val fragment = target as StoreMenuFavouriteFragment
                // The fields are written before the presenter task is queued.
                fragment.resetQuantity()
                fragment.quantity = quantity
                fragment.quantitySet = true

                // For example "3" queues task code 10 for the item, while "0" removes it.
                if (quantity.toInt() >= 1) {
                    val presenter = fragment.presenter as StoreMenuFavouritePresenter
                    presenter.ifViewAttached(PresenterTask(presenter, itemId, 10))
                } else {
                    fragment.removeItem(itemId)
                }
                return Unit
            }

            1 -> {
                val itemId = p1 as Int?
                val quantity = p2 as String
                val selectedItemId = p3 as Int?
                val fragment = target as StoreMenuFragment
                // The reset happens before the connectivity check, so it also applies when the new
                // quantity is rejected.
                fragment.resetQuantity()
                // Without a connection or location permission the new quantity is discarded, the
                // progress dialog is hidden and the page is reloaded.
                if (Util.isConnected() && Util.isLocationPermissionGranted(fragment.requireActivity())) {
                    fragment.quantity = quantity
                    fragment.selectedItemId = selectedItemId
                    fragment.quantitySet = true
                    if (quantity.toInt() >= 1) {
                        val presenter = fragment.presenter as StoreMenuPresenter
                        presenter.ifViewAttached(PresenterTask(presenter, itemId, 11))
                    } else {
                        fragment.removeItem(itemId)
                    }
                } else {
                    fragment.showNetworkError()
                    Util.hideProgressDialog()
                    fragment.reloadPage()
                }
                return Unit
            }

            2 -> {
                val itemId = p1 as Int?
                val quantity = p2 as String
                // Unlike kinds 0 and 1, the search activity's quantity is not reset before being
                // overwritten.
                val activity1 = target as StoreSearchActivity

                activity1.quantity = quantity
                activity1.quantitySet = true

                if (quantity.toInt() >= 1) {
                    val presenter = activity1.presenter as StoreSearchPresenter
                    presenter.ifViewAttached(PresenterTask(presenter, itemId, 15))
                } else {
                    activity1.removeItem(itemId)
                }
                return Unit
            }

            3 -> {
                // Only p3 is used here; the fragment's context must be an AppCompatActivity,
                // otherwise the cast throws.
                val orderId = p3 as String?
                val fragment = target as OrderHistoryFragmentNew

                Routes.openOrderDetail(fragment.context as AppCompatActivity, orderId)
                return Unit
            }

            4 -> {
                val throwable = p1 as Throwable?
                val function1 = target as Function1<Throwable?, Unit>
                // Only p1 is forwarded; p2 and p3 are ignored.
                function1.invoke(throwable)
                return Unit
            }

            else -> {
                val semaphoreAndMutexImpl = target as SemaphoreAndMutexImpl
                // Any kind above 4 releases one permit of the target.
                semaphoreAndMutexImpl.release()
                return Unit
            }
        }
    }

}
