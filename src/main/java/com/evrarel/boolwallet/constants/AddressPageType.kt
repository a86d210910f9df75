/*
 * Integer codes for add, delete and update address pages.
 */
package com.evrarel.boolwallet.constants

interface AddressPageType {

    companion object {
        const val ADD = 0
        const val DELETE = 1
        const val UPDATE = 2
    }
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PAGE_TYPE
}
