package app.presenter

import com.app.foodmandu.feature.shared.base.BaseView

/** A store screen whose items' quantities the user sets in the cart. */
interface CartView : BaseView {
    /** The quantity the user just chose, as text. */
    val quantity: String

    /** The cart as the server answered it: item id to quantity. */
    fun showCart(cart: Map<String, Int>)

    fun showError(message: String?)

    /** The cart's lines as text, one "item × quantity" a line. */
    fun cartText(cart: Map<String, Int>) = cart.entries.joinToString("\n") { "${it.key} × ${it.value}" }
}
