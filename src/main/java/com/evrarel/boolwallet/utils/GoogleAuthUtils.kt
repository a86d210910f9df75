/*
 * Builds a random 16-character secret by drawing each character independently from the Base32
 * alphabet in source with SecureRandom.
 */
package com.evrarel.boolwallet.utils

import java.security.SecureRandom

object GoogleAuthUtils {
    private var source = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun generalGoogleAuthSecret(): String {
        val buffer = StringBuffer()
        val random = SecureRandom()
        // The range is inclusive: 16 draws.
        for (i in 0..15) {
            buffer.append(source[random.nextInt(source.length)])
        }
        return buffer.toString()
    }
}
