/*
 * Gives the pre-chat form a ViewModel that keeps the PreChatDelegateImpl, the GetConfigUseCase and
 * the HcLogger it is built with as private properties, and declares nothing else.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import androidx.lifecycle.ViewModel
import com.synevik.library.ui.screens.chat.delegates.PreChatDelegateImpl
import com.synevik.library.usecases.GetConfigUseCase
import com.synevik.library.utils.logger.HcLogger

class HCPreChatViewModel(
    private val preChatDelegate: PreChatDelegateImpl,
    private val getConfigUseCase: GetConfigUseCase,
    private val logger: HcLogger
) : ViewModel()
