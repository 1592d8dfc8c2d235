package app.evletor

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcPreChatFragment

/** Keeps each pre-chat answer on the form's fragment, by field (DispatchingThunk k19). */
class PreChatAdapterCallback(val fragment: HcPreChatFragment) : (String, String) -> Unit {
    override fun invoke(field: String, answer: String) {
        fragment.answers[field] = answer
    }
}
