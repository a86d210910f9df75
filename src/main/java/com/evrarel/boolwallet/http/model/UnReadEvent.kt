package com.evrarel.boolwallet.http.model

/**
 * EventBus event: unread count for the chat tab; type 1 is system messages, any other type is
 * sessions.
 */
data class UnReadEvent(val type: Int, val unRead: Int)
