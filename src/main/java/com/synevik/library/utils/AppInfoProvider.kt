/*
 * Declares an empty ApiValidator, and an AppInfoProvider that keeps Gson, a
 * PrepareCustomAppIdUseCase, that validator and a CompressImageUseCase as private properties.
 */
package com.synevik.library.utils

import com.google.gson.Gson
import com.synevik.library.usecases.CompressImageUseCase
import com.synevik.library.usecases.PrepareCustomAppIdUseCase

class ApiValidator

class AppInfoProvider(
    private val gson: Gson,
    private val prepareCustomAppIdUseCase: PrepareCustomAppIdUseCase,
    private val apiValidator: ApiValidator,
    private val compressImageUseCase: CompressImageUseCase
)
