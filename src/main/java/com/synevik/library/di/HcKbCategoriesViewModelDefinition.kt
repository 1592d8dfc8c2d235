/*
 * Koin definition for HcKbCategoriesViewModel. Its three positional arguments are resolved by
 * their parameter types, so reordering constructor parameters of different types needs no change
 * here.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcKbCategoriesViewModelDefinition : Function2<Scope, ParametersHolder, HcKbCategoriesViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HcKbCategoriesViewModel {
        return HcKbCategoriesViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
