/*
 * ActiveAndroid table of cancel-tip answers, each an id and a shown value held as strings;
 * deleteAll wipes every row.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** One answer offered when a tip is cancelled. */
@Table(name = "CancelTipFeedback")
class CancelTipFeedback(
    @Column(name = "FeedbackId") var feedbackId: String? = null,
    @Column(name = "Value") var value: String? = null,
) : Model() {
    companion object {
        /**
         * Exposed as a static so Java callers can clear the table.
         */
        @JvmStatic
        fun deleteAll() {
            Delete().from(CancelTipFeedback::class.java).execute<CancelTipFeedback>()
        }
    }
}
