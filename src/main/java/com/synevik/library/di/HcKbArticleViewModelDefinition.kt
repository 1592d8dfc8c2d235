/*
 * Koin definition for HcKbArticleViewModel. It fills the five constructor parameters in order,
 * each scope.get() taking its type from the parameter at that position.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcKbArticleViewModelDefinition : Function2<Scope, ParametersHolder, HcKbArticleViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HcKbArticleViewModel {
        return HcKbArticleViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
