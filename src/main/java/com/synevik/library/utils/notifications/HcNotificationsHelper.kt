/*
 * HcNotificationsHelper keeps a SetChannelIdUseCase and an HcLogger as private properties and
 * declares nothing else.
 */
package com.synevik.library.utils.notifications

import com.synevik.library.usecases.SetChannelIdUseCase
import com.synevik.library.utils.logger.HcLogger

class HcNotificationsHelper(private val setChannelIdUseCase: SetChannelIdUseCase, private val logger: HcLogger)
