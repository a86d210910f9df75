/*
 * Holds resource usage and fee figures from JSON. Every value is kept as a string under its exact
 * JSON key name.
 */
package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

data class Cost(
    val energy_fee: String,
    val energy_usage: String,
    val energy_usage_total: String,
    val net_fee: String,
    val net_usage: String,
    val origin_energy_usage: String
):Serializable
