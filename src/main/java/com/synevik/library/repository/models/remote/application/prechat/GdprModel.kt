package com.synevik.library.repository.models.remote.application.prechat

/**
 * The data-protection consent the pre-chat form asks for.
 */
class GdprModel
