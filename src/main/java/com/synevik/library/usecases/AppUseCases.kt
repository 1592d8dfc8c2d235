package com.synevik.library.usecases

// Pre-chat, app and notification use cases the DI graph builds; nothing calls their members yet.

class StartChatUseCase
class GetAppBackgroundColorUseCase
class GetAppTextColorUseCase
class GetAppAccentColorUseCase
class PrepareCustomAppIdUseCase
class CompressImageUseCase
class SetChannelIdUseCase
