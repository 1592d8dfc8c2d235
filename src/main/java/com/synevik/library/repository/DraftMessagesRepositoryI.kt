package com.synevik.library.repository

/**
 * Draft messages storage, as the chat screens reach it.
 */
interface DraftMessagesRepositoryI
