package com.app.foodmandu.mvpArch.feature.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ActionDispatcher
import app.privomex.R
import com.activeandroid.query.Delete
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.mvpArch.feature.restaurantDetail.ShoppingCartInteractor
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * A cart screen, shown in a bottom sheet: the cart's lines as the server has them (their ids kept on
 * the device, for removing them), a tap on a line removing it, the subtotal, and the screen's buttons.
 */
abstract class BaseCartFragment : Fragment() {
    /** The sheet this screen is shown in. */
    var bottomSheetDialog: BottomSheetDialogFragment? = null
    val interactor = ShoppingCartInteractor()

    /** Runs the cart's requests, which end with the screen. */
    private val presenter = BasePresenter<MvpView>()
    val disposables get() = presenter.disposables
    private var lines: RecyclerView? = null
    private var subtotal: TextView? = null

    /** The adapter of the cart's [lines]; it calls [load] once it removed one. */
    abstract fun adapter(lines: List<JsonObject>): RecyclerView.Adapter<*>

    /** The buttons under the cart: their titles and what they do. */
    abstract fun buttons(): List<Pair<Int, () -> Any?>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        lines = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        subtotal = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(lines)
            addView(subtotal)
            for ((title, action) in buttons()) addView(Button(context).apply { setText(title); setOnClickListener { action() } })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = load()

    /** Fetches the cart and shows it. */
    fun load() {
        presenter.request(
            { interactor.repository.fetchCart(it, disposables) },
            { cart: Any? -> show(cart as JsonObject) },
            { e: Any? -> Toast.makeText(context, (e as Throwable).message, Toast.LENGTH_LONG).show() },
        )
    }

    private fun show(cart: JsonObject) {
        val items = cart.getAsJsonArray("items").map { it.asJsonObject }
        Delete().from(CartItem::class.java).execute<CartItem>()
        for (line in items) CartItem().apply {
            productId = line.get("productId").asInt
            shoppingCartItemId = line.get("shoppingCartItemId").asInt
            shoppingCartId = line.get("shoppingCartId").asInt
        }.save()
        lines?.adapter = adapter(items)
        val total = cart.get("subTotal").asString
        ActionDispatcher(CartSubTotalAdapter(listOf(getString(R.string.subtotal, total))) { subtotal?.text = it.joinToString("\n") }, 15).invoke(total)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }
}
