// Backend replacement (stand-in): the app's server can't be had here; these are the address
// formats its in-memory chains use: Bitcoin P2PKH (Base58Check, version 0x00, from a 20-byte hash
// that AccountInfo.BtcPubKeyHash160 also carries), Ethereum (0x + 40 hex) and TRON (Base58Check,
// version 0x41), with the checks that go with them.
package stubs.server;

import java.math.BigInteger;
import java.util.Arrays;

final class Chains {
    private static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private Chains() {}

    static String btcAddress(byte[] hash160) { return base58Check((byte) 0x00, hash160); }

    static String tronAddress(byte[] hash20) { return base58Check((byte) 0x41, hash20); }

    static String ethAddress(byte[] hash20) { return "0x" + hex(hash20); }

    /** The 20-byte hash (hex) of a P2PKH address, or null when it is not one. */
    static String btcHash160(String addr) {
        byte[] p = decodeCheck(addr);
        return p != null && p.length == 21 && p[0] == 0 ? hex(Arrays.copyOfRange(p, 1, 21)) : null;
    }

    static boolean isBtcAddress(String a) {
        if (a == null) return false;
        if (a.toLowerCase().matches("(bc1|tb1)[02-9ac-hj-np-z]{11,71}")) return true;
        byte[] p = decodeCheck(a);
        return p != null && p.length == 21 && (p[0] == 0x00 || p[0] == 0x05 || p[0] == 0x6f || p[0] == (byte) 0xc4);
    }

    static boolean isEthAddress(String a) { return a != null && a.matches("0[xX][0-9a-fA-F]{40}"); }

    static boolean isTronAddress(String a) {
        byte[] p = decodeCheck(a);
        return p != null && p.length == 21 && p[0] == 0x41;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String base58Check(byte version, byte[] payload) {
        byte[] data = new byte[payload.length + 1];
        data[0] = version;
        System.arraycopy(payload, 0, data, 1, payload.length);
        byte[] chk = State.sha256(State.sha256(data));
        byte[] full = Arrays.copyOf(data, data.length + 4);
        System.arraycopy(chk, 0, full, data.length, 4);
        StringBuilder sb = new StringBuilder();
        BigInteger n = new BigInteger(1, full), b = BigInteger.valueOf(58);
        while (n.signum() > 0) { BigInteger[] qr = n.divideAndRemainder(b); sb.append(B58.charAt(qr[1].intValue())); n = qr[0]; }
        for (int i = 0; i < full.length && full[i] == 0; i++) sb.append('1');
        return sb.reverse().toString();
    }

    /** Payload (version + data) of a Base58Check string whose checksum holds, else null. */
    private static byte[] decodeCheck(String s) {
        if (s == null || s.isEmpty() || s.length() > 60) return null;
        BigInteger n = BigInteger.ZERO;
        for (char c : s.toCharArray()) {
            int v = B58.indexOf(c);
            if (v < 0) return null;
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(v));
        }
        byte[] raw = n.toByteArray();
        if (raw.length > 1 && raw[0] == 0) raw = Arrays.copyOfRange(raw, 1, raw.length);
        int zeros = 0;
        while (zeros < s.length() && s.charAt(zeros) == '1') zeros++;
        byte[] full = new byte[zeros + (n.signum() == 0 ? 0 : raw.length)];
        if (n.signum() != 0) System.arraycopy(raw, 0, full, zeros, raw.length);
        if (full.length < 5) return null;
        byte[] data = Arrays.copyOf(full, full.length - 4);
        byte[] chk = State.sha256(State.sha256(data));
        for (int i = 0; i < 4; i++) if (chk[i] != full[data.length + i]) return null;
        return data;
    }
}
