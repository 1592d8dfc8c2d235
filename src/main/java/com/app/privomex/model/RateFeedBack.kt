/*
 * ActiveAndroid row with the questionnaire's title, defaulting to ""; the static deleteAll deletes
 * every RateFeedBack row.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** The feedback questionnaire's title; its questions are QaFeedback rows. */
@Table(name = "RateFeedBack")
class RateFeedBack(@Column(name = "Title") var title: String = "") : Model() {
    companion object {
        @JvmStatic
        fun deleteAll() {
            Delete().from(RateFeedBack::class.java).execute<RateFeedBack>()
        }
    }
}
