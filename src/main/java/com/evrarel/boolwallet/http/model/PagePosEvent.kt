package com.evrarel.boolwallet.http.model

/**
 * EventBus event: switch the main screen to tab pos.
 */
data class PagePosEvent(val pos: Int)
