package com.app.foodmandu.model.listener

/** A click on an item, handed to the screen that shows it. */
fun interface OnClickListener {
    fun onClicked()
}
