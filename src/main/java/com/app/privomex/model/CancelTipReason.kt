/*
 * ActiveAndroid row holding the cancel-tip question's title; deleteAll removes every stored row.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** The question asked when a tip is cancelled. */
@Table(name = "CancelTipReason")
class CancelTipReason : Model() {
    @Column(name = "Title")
    var title: String? = null
        private set

    /**
     * Sets the title, whose own setter is private; null is allowed.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    companion object {
        @JvmStatic
        fun deleteAll() {
            Delete().from(CancelTipReason::class.java).execute<CancelTipReason>()
        }
    }
}
