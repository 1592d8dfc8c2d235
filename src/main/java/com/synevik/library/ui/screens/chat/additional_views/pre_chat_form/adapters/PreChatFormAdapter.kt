/*
 * Shows one EditText per field, using the field passed through linkify as its hint, and reports
 * each edit to callback as the field and the new text. fields drives both the row count and the
 * lookup in the text watcher, so it must be set before rows bind, or be followed by a notify call.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools

/** The pre-chat form: one input a field, labelled by [textParsingTools]; each answer goes to [callback]. */
class PreChatFormAdapter(
    private val context: Context,
    private val textParsingTools: TextParsingTools,
    private val callback: (String, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The fields' labels. */
    var fields: List<String> = emptyList()

    override fun getItemCount() = fields.size

    /**
     * The watcher is attached once per holder here, not in onBindViewHolder, so rebinding never
     * adds a second one. It looks up the field by the holder's position at the moment of the edit.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val input = EditText(context)
        // bindingAdapterPosition is NO_POSITION while the holder is not bound to this adapter. An
        // edit then is dropped instead of indexing fields with -1.
        return object : RecyclerView.ViewHolder(input) {}.also { holder ->
            input.doAfterTextChanged { text ->
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { callback(fields[it], text.toString()) }
            }
        }
    }

    /**
     * Setting the hint does not fire the doAfterTextChanged watcher, so binding alone reports
     * nothing to callback.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as EditText).hint = textParsingTools.linkify(fields[position])
    }
}
