/*
 * Koin definition for HcKbCategoryDetailsViewModel. Both constructor arguments come from the scope
 * by type, and a missing binding throws only when the view model is requested.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcKbCategoryDetailsViewModelDefinition : Function2<Scope, ParametersHolder, HcKbCategoryDetailsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HcKbCategoryDetailsViewModel {
        return HcKbCategoryDetailsViewModel(
            scope.get(),
            scope.get()
        )
    }
}
