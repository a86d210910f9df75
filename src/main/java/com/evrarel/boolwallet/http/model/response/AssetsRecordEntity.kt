/*
 * Holds only the ResultPage paging data of a record response, matched by field name.
 */
package com.evrarel.boolwallet.http.model.response

data class AssetsRecordEntity(var ResultPage: ResultPageBean)
