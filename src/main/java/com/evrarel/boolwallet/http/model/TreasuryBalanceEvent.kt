package com.evrarel.boolwallet.http.model

/**
 * EventBus event: the treasury balance, already formatted for display.
 */
data class TreasuryBalanceEvent(val balance: String)
