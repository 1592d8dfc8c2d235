package app.presenter

import android.content.Context
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.privomex.R
import com.app.foodmandu.model.store.StoreProduct

/**
 * A store screen's items and the cart under them: one row an item, its name, a quantity field and
 * a button that sets the typed quantity through [set] (an empty field sets nothing).
 */
class QuantityRows(context: Context, private val set: (product: StoreProduct, quantity: String) -> Unit) : LinearLayout(context) {
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }
    val cart = TextView(context)

    init {
        orientation = VERTICAL
        addView(rows)
        addView(cart)
    }

    fun showItems(products: List<StoreProduct>) {
        rows.removeAllViews()
        for (product in products) {
            val quantity = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
            val button = Button(context).apply { setText(R.string.set_quantity) }
            button.setOnClickListener { quantity.text.toString().takeIf { it.isNotEmpty() }?.let { set(product, it) } }
            rows.addView(LinearLayout(context).apply {
                addView(TextView(context).apply { text = product.name })
                addView(quantity)
                addView(button)
            })
        }
    }
}
