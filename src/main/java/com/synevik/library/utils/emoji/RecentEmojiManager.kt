/*
 * Declares RecentEmojiManager with no constructor parameters and no members.
 */
package com.synevik.library.utils.emoji

class RecentEmojiManager
