/*
 * Pairs the SDK's state with the chat's state, both as SyneVik.State.
 */
package com.synevik.library.repository.models.state

import com.synevik.library.core.SyneVik

data class SdkStateHandlerModel(
    val sdkState: SyneVik.State,
    val chatState: SyneVik.State
)
