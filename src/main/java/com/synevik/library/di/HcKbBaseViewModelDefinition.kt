/*
 * Koin definition for HcKbBaseViewModel. It resolves four positional constructor arguments by type
 * from the scope; any runtime parameters in the holder are ignored.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcKbBaseViewModelDefinition : Function2<Scope, ParametersHolder, HcKbBaseViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HcKbBaseViewModel {
        return HcKbBaseViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
