/*
 * Shared keys: the intent extra name for a QR scan result, and request codes for QR scanning and
 * permission requests.
 */
package com.evrarel.boolwallet.utils;

public class Constant {

    /*----------Extras----------*/
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    /*----------Request code----------*/
    public static final int REQ_QR_CODE = 11002;

    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;
}
