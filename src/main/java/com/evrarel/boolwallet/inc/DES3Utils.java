package com.evrarel.boolwallet.inc;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) for the values the mode classes keep on the device
 * (User's cached account, Config's CountryCode/Mobile/Email/Token). Callers Base64 the bytes
 * around it. Both methods return null when the bytes cannot be processed.
 */
public class DES3Utils {
    private static final String TAG = "DES3Utils";
    private static final String ALGORITHM = "DESede";
    // 24 bytes: three DES keys.
    private static final byte[] KEY = "boolwallet.local.store.k".getBytes(StandardCharsets.US_ASCII);

    public static byte[] encryptMode(byte[] src) {
        return run(Cipher.ENCRYPT_MODE, src);
    }

    public static byte[] decryptMode(byte[] src) {
        return run(Cipher.DECRYPT_MODE, src);
    }

    private static byte[] run(int mode, byte[] src) {
        try {
            SecretKey key = new SecretKeySpec(KEY, ALGORITHM);
            Cipher cipher = Cipher.getInstance(ALGORITHM + "/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(src);
        } catch (Exception e) {
            Log.e(TAG, "run: ", e);
            return null;
        }
    }
}
