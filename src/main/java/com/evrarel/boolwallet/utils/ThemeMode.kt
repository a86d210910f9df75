/*
 * Two theme modes, each with an int and a string key; parseOfInt maps a stored int back and
 * returns MODE_ALWAYS_OFF for any unknown value.
 */
package com.evrarel.boolwallet.utils

/**
 * 黑暗模式
 */
enum class ThemeMode(val intValue:Int,val stringValueId: String) {
    //普通模式
    MODE_ALWAYS_ON(0,"MODE_ALWAYS_ON"),
    //黑暗模式
    MODE_ALWAYS_OFF(1,"MODE_ALWAYS_OFF");
    companion object{

    @JvmStatic
    fun parseOfInt(intValue:Int):ThemeMode{
        return if (intValue == MODE_ALWAYS_ON.intValue)
            MODE_ALWAYS_ON
        else if (intValue == MODE_ALWAYS_OFF.intValue)
            MODE_ALWAYS_OFF
        else
            MODE_ALWAYS_OFF
    }
}
}
