// Stand-in for the app's Go wallet library (gomobile package "mobile"): not served by any registry;
// written from the app's calls. Address encodings and checks used by Mobile and Mobile30.
package mobile;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.web3j.crypto.Keys;

final class AddressCodec {

    private AddressCodec() {}

    static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final String BECH32 = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
    private static final int BECH32_CONST = 1, BECH32M_CONST = 0x2bc830a3;

    // ---------------------------------------------------------------- hashes

    static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) md.update(p);
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] hash160(byte[] data) {
        byte[] s = sha256(data);
        RIPEMD160Digest r = new RIPEMD160Digest();
        r.update(s, 0, s.length);
        byte[] out = new byte[20];
        r.doFinal(out, 0);
        return out;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        return sb.toString();
    }

    /** Hex to bytes (optional 0x); null when not even-length hex. */
    static byte[] unhex(String s) {
        if (s == null) return null;
        if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
        if (s.length() % 2 != 0 || !s.matches("[0-9a-fA-F]*")) return null;
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    // ---------------------------------------------------------------- base58check

    static String base58Check(int version, byte[] payload) {
        byte[] body = new byte[payload.length + 1];
        body[0] = (byte) version;
        System.arraycopy(payload, 0, body, 1, payload.length);
        byte[] check = sha256(sha256(body));
        byte[] full = Arrays.copyOf(body, body.length + 4);
        System.arraycopy(check, 0, full, body.length, 4);
        StringBuilder sb = new StringBuilder();
        BigInteger n = new BigInteger(1, full), b58 = BigInteger.valueOf(58);
        while (n.signum() > 0) {
            BigInteger[] qr = n.divideAndRemainder(b58);
            sb.append(B58.charAt(qr[1].intValue()));
            n = qr[0];
        }
        for (int i = 0; i < full.length && full[i] == 0; i++) sb.append('1');
        return sb.reverse().toString();
    }

    /** Decodes base58 and checks the 4-byte double-SHA256 checksum; returns version+payload, or null. */
    static byte[] base58CheckDecode(String s) {
        if (s == null || s.isEmpty()) return null;
        BigInteger n = BigInteger.ZERO, b58 = BigInteger.valueOf(58);
        int zeros = 0;
        boolean lead = true;
        for (char c : s.toCharArray()) {
            int d = B58.indexOf(c);
            if (d < 0) return null;
            if (lead && d == 0) zeros++; else lead = false;
            n = n.multiply(b58).add(BigInteger.valueOf(d));
        }
        byte[] mag = n.signum() == 0 ? new byte[0] : n.toByteArray();
        if (mag.length > 0 && mag[0] == 0) mag = Arrays.copyOfRange(mag, 1, mag.length);
        byte[] full = new byte[zeros + mag.length];
        System.arraycopy(mag, 0, full, zeros, mag.length);
        if (full.length < 5) return null;
        byte[] body = Arrays.copyOf(full, full.length - 4);
        byte[] check = sha256(sha256(body));
        for (int i = 0; i < 4; i++) if (check[i] != full[body.length + i]) return null;
        return body;
    }

    // ---------------------------------------------------------------- bech32 / bech32m (BIP173, BIP350)

    private static int polymod(int[] values) {
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        int chk = 1;
        for (int v : values) {
            int top = chk >>> 25;
            chk = ((chk & 0x1ffffff) << 5) ^ v;
            for (int i = 0; i < 5; i++) if (((top >>> i) & 1) != 0) chk ^= gen[i];
        }
        return chk;
    }

    /** A decoded segwit address: witness version and program; null when invalid for hrp. */
    static final class Segwit {
        final int version;
        final byte[] program;
        Segwit(int version, byte[] program) { this.version = version; this.program = program; }
    }

    static Segwit segwitDecode(String hrp, String addr) {
        if (addr == null || addr.length() < 8 || addr.length() > 90) return null;
        if (!addr.equals(addr.toLowerCase(Locale.ROOT)) && !addr.equals(addr.toUpperCase(Locale.ROOT))) return null;
        String s = addr.toLowerCase(Locale.ROOT);
        int pos = s.lastIndexOf('1');
        if (pos < 1 || pos + 7 > s.length() || !s.substring(0, pos).equals(hrp)) return null;
        int[] data = new int[s.length() - pos - 1];
        for (int i = 0; i < data.length; i++) {
            int d = BECH32.indexOf(s.charAt(pos + 1 + i));
            if (d < 0) return null;
            data[i] = d;
        }
        int[] values = new int[hrp.length() * 2 + 1 + data.length];
        for (int i = 0; i < hrp.length(); i++) {
            values[i] = hrp.charAt(i) >> 5;
            values[i + hrp.length() + 1] = hrp.charAt(i) & 31;
        }
        System.arraycopy(data, 0, values, hrp.length() * 2 + 1, data.length);
        int check = polymod(values);
        int version = data[0];
        if (version > 16) return null;
        if (check != (version == 0 ? BECH32_CONST : BECH32M_CONST)) return null;
        // 5-bit groups to bytes, no padding allowed beyond 4 zero bits
        int acc = 0, bits = 0;
        byte[] prog = new byte[(data.length - 7) * 5 / 8];
        int n = 0;
        for (int i = 1; i < data.length - 6; i++) {
            acc = (acc << 5) | data[i];
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                prog[n++] = (byte) ((acc >> bits) & 0xff);
            }
        }
        if (bits >= 5 || ((acc << (8 - bits)) & 0xff) != 0) return null;
        prog = Arrays.copyOf(prog, n);
        if (prog.length < 2 || prog.length > 40) return null;
        if (version == 0 && prog.length != 20 && prog.length != 32) return null;
        return new Segwit(version, prog);
    }

    // ---------------------------------------------------------------- chain rules

    /** Bitcoin mainnet: base58check P2PKH (0x00) / P2SH (0x05), or bech32/bech32m with hrp "bc". */
    static boolean isBtc(String a) {
        if (a == null) return false;
        byte[] b = base58CheckDecode(a);
        if (b != null) return b.length == 21 && (b[0] == 0x00 || b[0] == 0x05);
        return segwitDecode("bc", a) != null;
    }

    /** TRON: base58check, 21 bytes, version 0x41. */
    static boolean isTron(String a) {
        byte[] b = base58CheckDecode(a);
        return b != null && b.length == 21 && b[0] == 0x41;
    }

    /** Ethereum: 40 hex digits (0x optional); mixed case must match the EIP-55 checksum. */
    static boolean isEth(String a) {
        if (a == null) return false;
        String body = a.startsWith("0x") || a.startsWith("0X") ? a.substring(2) : a;
        if (!body.matches("[0-9a-fA-F]{40}")) return false;
        if (body.equals(body.toLowerCase(Locale.ROOT)) || body.equals(body.toUpperCase(Locale.ROOT))) return true;
        return ("0x" + body).equals(Keys.toChecksumAddress(body.toLowerCase(Locale.ROOT)));
    }

    /** The scriptPubKey paying to a mainnet BTC address; null when the address is not valid. */
    static byte[] btcScript(String a) {
        if (a == null) return null;
        byte[] b = base58CheckDecode(a);
        if (b != null) {
            if (b.length != 21) return null;
            byte[] h = Arrays.copyOfRange(b, 1, 21);
            if (b[0] == 0x00) return concat(new byte[]{0x76, (byte) 0xa9, 0x14}, h, new byte[]{(byte) 0x88, (byte) 0xac});
            if (b[0] == 0x05) return concat(new byte[]{(byte) 0xa9, 0x14}, h, new byte[]{(byte) 0x87});
            return null;
        }
        Segwit w = segwitDecode("bc", a);
        if (w == null) return null;
        return concat(new byte[]{(byte) (w.version == 0 ? 0 : 0x50 + w.version), (byte) w.program.length}, w.program);
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int o = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, o, p.length);
            o += p.length;
        }
        return out;
    }
}
