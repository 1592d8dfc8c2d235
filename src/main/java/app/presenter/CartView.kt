package app.presenter

import com.app.foodmandu.feature.shared.base.BaseView
import com.google.gson.JsonArray

/** A store screen whose items' quantities the user sets in the cart. */
interface CartView : BaseView {
    /** The quantity the user just chose, as text. */
    val quantity: String

    /** The cart's lines as the server answered them ("productId", "quantity"). */
    fun showCart(cart: JsonArray)

    fun showError(message: String?)

    /** The cart's lines as text, one "product × quantity" a line. */
    fun cartText(cart: JsonArray) = cart.joinToString("\n") { "${it.asJsonObject.get("productId")} × ${it.asJsonObject.get("quantity")}" }
}
