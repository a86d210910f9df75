// Backend replacement (stand-in): the app's server can't be had here; this is the one-time
// password part of it: RFC 6238 TOTP (HMAC-SHA1, 30 s steps, 6 digits) over a Base32 secret, as an
// authenticator app computes it from the secret bound to the account (bindGooGleAuth).
package stubs.server;

import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Totp {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Totp() {}

    /** A new random 160-bit secret, Base32 without padding (32 characters). */
    public static String newSecret() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        return base32(b);
    }

    public static String base32(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte d : data) {
            buffer = (buffer << 8) | (d & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(ALPHABET.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(ALPHABET.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    public static byte[] base32Decode(String s) {
        String t = s.replace("=", "").replace(" ", "").toUpperCase();
        byte[] out = new byte[t.length() * 5 / 8];
        int buffer = 0, bits = 0, n = 0;
        for (char c : t.toCharArray()) {
            int v = ALPHABET.indexOf(c);
            if (v < 0) throw new IllegalArgumentException("not Base32: " + c);
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }

    /** The 6-digit code for the given time (ms). */
    public static String code(String secret, long timeMillis) {
        return codeAtStep(secret, Math.floorDiv(timeMillis / 1000, 30));
    }

    static String codeAtStep(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32Decode(secret), "HmacSHA1"));
            byte[] msg = new byte[8];
            for (int i = 7; i >= 0; i--) { msg[i] = (byte) step; step >>>= 8; }
            byte[] h = mac.doFinal(msg);
            int off = h[h.length - 1] & 0xf;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when code matches the current step or one step either side (clock drift). */
    public static boolean verify(String secret, String code) {
        if (secret == null || secret.isEmpty() || code == null || !code.trim().matches("\\d{6}")) return false;
        long step = Math.floorDiv(System.currentTimeMillis() / 1000, 30);
        for (long s = step - 1; s <= step + 1; s++) {
            if (codeAtStep(secret, s).equals(code.trim())) return true;
        }
        return false;
    }
}
