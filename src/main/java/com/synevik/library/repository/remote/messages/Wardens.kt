/*
 * Declares the upload warden, built on the files service, and the chats threshold warden.
 */
package com.synevik.library.repository.remote.messages

import com.synevik.library.repository.remote.FilesApiServiceI

class UploadWarden(private val filesService: FilesApiServiceI, private val cleanAttemptsEvery: Float)

class ChatsThresholdWarden
