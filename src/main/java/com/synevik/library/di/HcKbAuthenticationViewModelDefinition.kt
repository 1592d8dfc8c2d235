/*
 * Koin definition for HcKbAuthenticationViewModel. The single constructor argument is resolved by
 * type from the scope, and the ParametersHolder goes unused.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HcKbAuthenticationViewModelDefinition : Function2<Scope, ParametersHolder, HcKbAuthenticationViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HcKbAuthenticationViewModel {
        return HcKbAuthenticationViewModel(
            scope.get()
        )
    }
}
