package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Select

/** A line of the user's cart as stored on the device: which food, and its ids on the server. */
@Table(name = "CartItem")
class CartItem : Model() {
    @Column(name = "ProductId") var productId: Int = 0
    @Column(name = "ShoppingCartItemId") var shoppingCartItemId: Int = 0
    @Column(name = "ShoppingCartId") var shoppingCartId: Int = 0

    companion object {
        /** The stored line of the food [productId]; there is none when the food is not in the cart. */
        @JvmStatic
        fun getCartByProductId(productId: Int): CartItem =
            Select().from(CartItem::class.java).where("ProductId = ?", productId).executeSingle<CartItem>()
                ?: throw NoSuchElementException("Food $productId is not in the cart")
    }
}
