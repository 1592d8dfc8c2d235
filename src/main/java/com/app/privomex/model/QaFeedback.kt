/*
 * ActiveAndroid table of feedback questions with every column a nullable String, including
 * questionId, where Question sends an Int; deleteAll clears the table through a static that Java
 * callers can reach.
 */
package com.app.foodmandu.model

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.activeandroid.query.Delete

/** One question of the feedback questionnaire. */
@Table(name = "QaFeedback")
class QaFeedback(
    @Column(name = "QuestionId") var questionId: String? = null,
    @Column(name = "Title") var title: String? = null,
    @Column(name = "Type") var type: String? = null,
    @Column(name = "DefaultValue") var defaultValue: String? = null,
) : Model() {
    companion object {
        @JvmStatic
        fun deleteAll() {
            Delete().from(QaFeedback::class.java).execute<QaFeedback>()
        }
    }
}
