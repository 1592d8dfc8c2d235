/*
 * Builds an HcChatsListViewModel for Koin by resolving all seventeen of its constructor
 * dependencies from the given scope. viewModelModule creates one of these definition objects and
 * calls invoke on it each time the view model is requested.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.chats_list.HcChatsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatsListViewModelDefinition : Function2<Scope, ParametersHolder, HcChatsListViewModel> {
    /**
     * The ParametersHolder is ignored, so runtime parameters passed when requesting the view model
     * never reach it. If any argument has no binding in a loaded module, scope.get throws when the
     * view model is requested, not at startup.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HcChatsListViewModel {
        // Each scope.get() infers the type it asks for from the declared type of the named
        // parameter it fills, so the parameter's type, not its name, decides the binding.
        return HcChatsListViewModel(
            observeAgentsUseCase = scope.get(),
            getAllDraftMessagesUseCase = scope.get(),
            chatDataEntityToModelMapper = scope.get(),
            messageEntityToModelMapper = scope.get(),
            socketChatChangedToModelMapper = scope.get(),
            getChatsPageUseCase = scope.get(),
            getAgentUseCase = scope.get(),
            getConfigUseCase = scope.get(),
            getUserModelUseCase = scope.get(),
            observeSocketStatusUseCase = scope.get(),
            observeSocketEventsUseCase = scope.get(),
            delegate = scope.get(),
            notifyCustomerInitializedUseCase = scope.get(),
            observeCurrentChatUseCase = scope.get(),
            chatsThresholdWarden = scope.get(),
            config = scope.get(),
            logger = scope.get()
        )
    }
}
