package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import android.content.Context
import android.widget.Toast
import app.dispatch.CallbackDispatcher
import app.privomex.callbacks.LambdaDispatcher
import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.shared.adapter.TextRowAdapter
import com.app.foodmandu.util.UserPreference
import com.app.foodmandu.util.extensions.wrapSingle
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * The cart's [lines], one "name × quantity" row each; a tap removes the line with the user's token
 * through the adapter's [remover], then [onRemoved] runs.
 */
abstract class CartLineAdapter(
    private val context: Context,
    private val disposables: CompositeDisposable?,
    private val lines: List<JsonObject>,
    private val onRemoved: () -> Unit,
) : TextRowAdapter() {
    /** The request that removes [food]'s line, given the user's token. */
    abstract fun remover(food: Food): LambdaDispatcher

    override val rows get() = lines.map { "${it.get("name")?.asString} × ${it.get("quantity")}" }

    override fun onRowClick(position: Int) {
        val food = Food(lines[position].get("productId").asInt)
        val observer = ConsumerSingleObserver<Any>({ onRemoved() }, { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() })
        wrapSingle(Single.just(UserPreference.token).flatMap(CallbackDispatcher(remover(food), 14)))?.subscribe(observer)
        disposables?.add(observer)
    }
}
