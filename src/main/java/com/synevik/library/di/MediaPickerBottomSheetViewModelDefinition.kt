/*
 * Koin definition for MediaPickerBottomSheetViewModel. It fills both constructor parameters with
 * scope.get(), each inferring its type from the parameter at that position.
 */
package com.synevik.library.di

import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaPickerBottomSheetViewModelDefinition : Function2<Scope, ParametersHolder, MediaPickerBottomSheetViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MediaPickerBottomSheetViewModel {
        return MediaPickerBottomSheetViewModel(
            scope.get(),
            scope.get()
        )
    }
}
