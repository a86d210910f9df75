/*
 * Integer codes for app events; each must stay distinct for receivers to tell events apart.
 */
package com.evrarel.boolwallet.constants

interface EventType {

    companion object {
        /**
         * The values run 17 to 25 and then 32 to 36.
         */
        const val REFRESH_ACCOUNT_IFNO = 17
        const val REFRESH_ADDR_LIST = 18
        const val SWITCH_STATE_ClOSE = 19
        const val SWITCH_STATE_OPEN = 20
        const val BIND_EMAIL = 21
        const val UNIT_CHANGE = 22
        const val ASSETS_BEAN = 23
        const val ASSETS_VISIBI = 24
        const val ASSETS_DISPLAY = 25
        const val ASSETS_REFRESH = 32
        const val RECENT_REFRESH = 33
        const val REFRESH_POINT = 34
        const val HIDDEN_MSG = 35
        const val ASSETS_GUIDE = 36
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class EVENT_TYPE
}
