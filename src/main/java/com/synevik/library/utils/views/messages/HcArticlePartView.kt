/*
 * Displays a knowledge-base article by setting the view's text to the article's url.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.synevik.library.repository.remote.messages.model.KbOutModel

/** A message's knowledge-base article, shown as its link. */
class HcArticlePartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Each call overwrites the previous text, so the view shows only the last article given.
     */
    fun setArticle(article: KbOutModel) {
        text = article.url
    }
}
