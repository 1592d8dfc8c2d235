package com.synevik.library.ui.models.organization

/** The organisation's chat settings: [a] is its accent colour. */
class HcChatsConfig(val accentColor: Int)
