/*
 * Koin definition for HCPreChatViewModel. It resolves three constructor arguments positionally
 * from the scope by their declared types and ignores the parameter holder.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HCPreChatViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HCPreChatViewModelDefinition : Function2<Scope, ParametersHolder, HCPreChatViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HCPreChatViewModel {
        return HCPreChatViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
