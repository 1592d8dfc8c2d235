package com.synevik.library.ui.screens.file_picker

import android.content.Context
import androidx.lifecycle.ViewModel
import com.synevik.library.utils.logger.HcLogger

/**
 * context is the application's (the DI graph's androidContext).
 */
class MediaPickerBottomSheetViewModel(private val context: Context, private val logger: HcLogger) : ViewModel()
