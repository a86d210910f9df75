package com.evrarel.boolwallet.http.model

/**
 * EventBus event: a recent contact's tag changed (pinned, or -1 when its messages were cleared).
 */
data class RecentEvent(val recentMessageId: String, val tag: Long)
