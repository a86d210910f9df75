/*
 * Integer codes that record where the user page was opened from.
 */
package com.evrarel.boolwallet.constants

interface NimUserPageType {

    companion object {
        const val FROM_ADD_FRIEND = 0

        const val FROM_CONTACTS = 1
    }
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PAGE_TYPE
}
