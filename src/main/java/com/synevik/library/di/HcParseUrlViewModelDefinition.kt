/*
 * Koin definition for HcParseUrlViewModel. It resolves its one constructor argument by type and
 * ignores the ParametersHolder.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.url.HcParseUrlViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcParseUrlViewModelDefinition : Function2<Scope, ParametersHolder, HcParseUrlViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HcParseUrlViewModel {
        return HcParseUrlViewModel(
            scope.get()
        )
    }
}
