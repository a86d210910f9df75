/*
 * Reads and updates the configuration row, storing CountryCode, Mobile, Email and Token as Base64
 * text of DES3Utils ciphertext. detail Base64-decodes and then decrypts those fields after
 * reading. change encrypts and then encodes them before writing, so both the input to change and
 * the output of detail are plain text. Each database call opens and closes the shared connection.
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;
import android.util.Base64;

import com.evrarel.boolwallet.inc.DB;
import com.evrarel.boolwallet.inc.DES3Utils;

import java.util.List;
import java.util.Objects;

public class Config {

    private DB db;

    public Config(Context context) {
        this.db = DB.getDB(context);
    }

    public List<String> fields() {
        List<String> ht = null;
        if (db.openDB()) {
            ht = db.getFields("Config");
            db.closeDB();
        }
        return ht;
    }

    /**
     * getRow is called with no condition, so the table is treated as holding a single row.
     */
    public ContentValues detail() {
        ContentValues rowContentValues = null;
        if (db.openDB()) {
            rowContentValues = db.getRow("Config");
            // If getRow returns null, containsKey throws and the empty catch swallows it, so null
            // is returned. If one field fails to decrypt, processing stops there: earlier fields
            // stay decrypted, later ones stay encoded, and the row is still returned.
            try {
                if (rowContentValues.containsKey("CountryCode") && rowContentValues.getAsString("CountryCode") != null) {
                    // Decodes the stored text, decrypts the bytes and builds a String with the
                    // platform default charset, matching getBytes in change.
                    rowContentValues.put("CountryCode", new String(Objects.requireNonNull(DES3Utils.decryptMode(Base64.decode(rowContentValues.getAsString("CountryCode").getBytes(), Base64.DEFAULT)))));
                }
                if (rowContentValues.containsKey("Mobile") && rowContentValues.getAsString("Mobile") != null) {
                    rowContentValues.put("Mobile", new String(Objects.requireNonNull(DES3Utils.decryptMode(Base64.decode(rowContentValues.getAsString("Mobile").getBytes(), Base64.DEFAULT)))));
                }
                if (rowContentValues.containsKey("Email") && rowContentValues.getAsString("Email") != null) {
                    rowContentValues.put("Email", new String(Objects.requireNonNull(DES3Utils.decryptMode(Base64.decode(rowContentValues.getAsString("Email").getBytes(), Base64.DEFAULT)))));
                }
                if (rowContentValues.containsKey("Token") && rowContentValues.getAsString("Token") != null) {
                    rowContentValues.put("Token", new String(Objects.requireNonNull(DES3Utils.decryptMode(Base64.decode(rowContentValues.getAsString("Token").getBytes(), Base64.DEFAULT)))));
                }
            } catch (Exception e) {
            }
            db.closeDB();
        }
        return rowContentValues;
    }

    /**
     * change record
     */
    public Boolean change(ContentValues rowContentValues) {
        // The passed map is modified in place: afterwards its sensitive fields hold ciphertext, so
        // passing the same object to change again would encrypt them twice.
        int rows = 0;
        try {
            if (rowContentValues.containsKey("CountryCode") && rowContentValues.getAsString("CountryCode") != null) {
                // Base64.DEFAULT output can include line breaks; detail decodes with the same
                // flag, which accepts them.
                rowContentValues.put("CountryCode", Base64.encodeToString(DES3Utils.encryptMode(rowContentValues.getAsString("CountryCode").getBytes()), Base64.DEFAULT));
            }
            if (rowContentValues.containsKey("Mobile") && rowContentValues.getAsString("Mobile") != null) {
                rowContentValues.put("Mobile", Base64.encodeToString(DES3Utils.encryptMode(rowContentValues.getAsString("Mobile").getBytes()), Base64.DEFAULT));
            }
            if (rowContentValues.containsKey("Email") && rowContentValues.getAsString("Email") != null) {
                rowContentValues.put("Email", Base64.encodeToString(DES3Utils.encryptMode(rowContentValues.getAsString("Email").getBytes()), Base64.DEFAULT));
            }
            if (rowContentValues.containsKey("Token") && rowContentValues.getAsString("Token") != null) {
                rowContentValues.put("Token", Base64.encodeToString(DES3Utils.encryptMode(rowContentValues.getAsString("Token").getBytes()), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // An encryption failure returns before the database is touched, though keys already
            // processed in the passed map stay replaced.
            return false;
        }
        if (db.openDB()) {
            // The empty condition updates every row of Config.
            String where = "";
            rows = db.updateRow("Config", rowContentValues, where);
            db.closeDB();
        }
        return (rows > 0);
    }

}
