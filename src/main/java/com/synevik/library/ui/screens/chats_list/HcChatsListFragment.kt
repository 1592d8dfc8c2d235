package com.synevik.library.ui.screens.chats_list

import androidx.fragment.app.Fragment

/** The list of the customer's chats. */
class HcChatsListFragment : Fragment() {
    /** Opens a new chat when the screen is asked to (code 140). */
    var newChatStarter: NewChatStarter? = null

    fun interface NewChatStarter {
        fun start()
    }
}
