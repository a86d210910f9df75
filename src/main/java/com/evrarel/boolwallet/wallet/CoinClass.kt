package com.evrarel.boolwallet.wallet

/**
 * A coin the older wallet screens offer: its name (ticker), full name, icon (a mipmap), mark (the
 * token standard shown after the name, e.g. "(TRC20)", or "") and the chain whose address receives
 * it (BTC, ETH or TRON).
 */
class CoinClass(var name: String, var fullName: String, var icon: Int, var mark: String, var chainType: String)
