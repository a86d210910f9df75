// Stand-in for the app's Go wallet library (gomobile package "mobile"): not served by any registry;
// written from the app's calls. Builds the unsigned BTC transaction behind Mobile.btcBuilderBTC /
// btcBuilderBTCAll: picks the unspent outputs, sizes the transaction (virtual bytes, signatures counted
// at their largest) and prices the fee as rate x size, the way the screens read it (fee = rate x Length).
package mobile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class BtcTxBuilder {

    /** Outputs below this are not relayed (dust). */
    static final long DUST = 546;

    static final class Utxo {
        final String txId;
        final long vout, value;
        Utxo(String txId, long vout, long value) { this.txId = txId; this.vout = vout; this.value = value; }
    }

    /** Result: what the caller turns into BtcBuilderBean. */
    static final class Built {
        List<Utxo> inputs;
        long amount, fee, feeRate, vsize, change;
        String txId;
    }

    private enum Kind { P2PKH, P2SH_P2WPKH, P2WPKH, P2TR }

    private final Kind kind;
    private final byte[] hash160;
    private final byte[] changeScript, toScript;

    BtcTxBuilder(String pubKeyHash160, String fromAddr, String toAddr) {
        changeScript = AddressCodec.btcScript(fromAddr);
        if (changeScript == null) throw new IllegalArgumentException(Mobile.ERR_FROM_ADDRESS);
        toScript = AddressCodec.btcScript(toAddr);
        if (toScript == null) throw new IllegalArgumentException(Mobile.ERR_TO_ADDRESS);
        byte[] given = pubKeyHash160 == null || pubKeyHash160.isEmpty() ? null : AddressCodec.unhex(pubKeyHash160);
        if (pubKeyHash160 != null && !pubKeyHash160.isEmpty() && (given == null || given.length != 20))
            throw new IllegalArgumentException(Mobile.ERR_PUBKEY_HASH);
        byte[] inAddr;
        int n = changeScript.length;
        if (n == 25 && changeScript[0] == 0x76) {
            kind = Kind.P2PKH;
            inAddr = Arrays.copyOfRange(changeScript, 3, 23);
        } else if (n == 23 && changeScript[0] == (byte) 0xa9) {
            kind = Kind.P2SH_P2WPKH; // a P2SH wallet address wraps the key's P2WPKH script
            inAddr = null;
            if (given == null) throw new IllegalArgumentException(Mobile.ERR_PUBKEY_HASH);
            byte[] redeem = AddressCodec.concat(new byte[]{0x00, 0x14}, given);
            if (!Arrays.equals(AddressCodec.hash160(redeem), Arrays.copyOfRange(changeScript, 2, 22)))
                throw new IllegalArgumentException(Mobile.ERR_PUBKEY_HASH);
        } else if (n == 22 && changeScript[0] == 0x00) {
            kind = Kind.P2WPKH;
            inAddr = Arrays.copyOfRange(changeScript, 2, 22);
        } else if (n == 34 && changeScript[0] == 0x51) {
            kind = Kind.P2TR;
            inAddr = null;
        } else {
            throw new IllegalArgumentException(Mobile.ERR_FROM_ADDRESS);
        }
        if (inAddr != null && given != null && !Arrays.equals(inAddr, given))
            throw new IllegalArgumentException(Mobile.ERR_PUBKEY_HASH);
        hash160 = given != null ? given : inAddr;
    }

    static List<Utxo> parseUtxos(String json) {
        List<Utxo> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) return out;
        JsonElement root = JsonParser.parseString(json);
        JsonArray arr = root.isJsonArray() ? root.getAsJsonArray() : new JsonArray();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            long value = o.get("Value").getAsLong();
            String txId = o.get("TxID").getAsString();
            if (value <= 0 || AddressCodec.unhex(txId) == null || txId.length() != 64) continue;
            out.add(new Utxo(txId, o.get("Vout").getAsLong(), value));
        }
        return out;
    }

    // ------------------------------------------------------------------ sizing

    private int inputBase() {
        switch (kind) {
            case P2PKH: return 32 + 4 + 1 + 107 + 4;      // scriptSig: push 72-byte sig + push 33-byte key
            case P2SH_P2WPKH: return 32 + 4 + 1 + 23 + 4; // scriptSig: push of the 22-byte redeem script
            default: return 32 + 4 + 1 + 4;               // native segwit: empty scriptSig
        }
    }

    private int inputWitness() {
        switch (kind) {
            case P2PKH: return 0;
            case P2TR: return 1 + 1 + 64;                 // one item: 64-byte Schnorr signature
            default: return 1 + 1 + 72 + 1 + 33;          // two items: signature, compressed key
        }
    }

    private static int varIntSize(long n) { return n < 0xfd ? 1 : n <= 0xffff ? 3 : n <= 0xffffffffL ? 5 : 9; }

    private static int outputSize(byte[] script) { return 8 + varIntSize(script.length) + script.length; }

    /** Virtual size in bytes of a transaction with nIn inputs of this wallet and the given outputs. */
    long vsize(int nIn, boolean withChange) {
        long base = 4 + varIntSize(nIn) + (long) nIn * inputBase() + varIntSize(withChange ? 2 : 1)
                + outputSize(toScript) + (withChange ? outputSize(changeScript) : 0) + 4;
        if (kind == Kind.P2PKH) return base;
        long weight = base * 4 + 2 + (long) nIn * inputWitness();
        return (weight + 3) / 4;
    }

    // ------------------------------------------------------------------ selection

    private static List<Utxo> largestFirst(List<Utxo> utxos) {
        List<Utxo> sorted = new ArrayList<>(utxos);
        sorted.sort(Comparator.comparingLong((Utxo u) -> -u.value).thenComparing(u -> u.txId).thenComparingLong(u -> u.vout));
        return sorted;
    }

    /**
     * Pays amount to the destination: takes unspent outputs largest first until they cover amount + fee;
     * the rest comes back as change unless it would be dust, then it is left to the fee.
     * fixedFee > 0 sets the fee outright; otherwise fee = feeRate x vsize.
     */
    Built build(List<Utxo> utxos, long amount, long fixedFee, long feeRate) {
        if (amount <= 0) throw new IllegalArgumentException(Mobile.ERR_AMOUNT);
        if (amount < DUST) throw new IllegalArgumentException(Mobile.ERR_DUST);
        if (fixedFee < 0 || (fixedFee == 0 && feeRate <= 0)) throw new IllegalArgumentException(Mobile.ERR_FEE);
        if (utxos.isEmpty()) throw new IllegalArgumentException(Mobile.ERR_NO_UTXO);
        List<Utxo> picked = new ArrayList<>();
        long total = 0;
        for (Utxo u : largestFirst(utxos)) {
            picked.add(u);
            total += u.value;
            int n = picked.size();
            long feeChange = fixedFee > 0 ? fixedFee : feeRate * vsize(n, true);
            long change = total - amount - feeChange;
            if (change >= DUST) return done(picked, amount, feeChange, feeRate, vsize(n, true), change);
            long feeSingle = fixedFee > 0 ? fixedFee : feeRate * vsize(n, false);
            if (total - amount >= feeSingle)
                return done(picked, amount, total - amount, feeRate, vsize(n, false), 0);
        }
        throw new IllegalArgumentException(Mobile.ERR_BALANCE);
    }

    /** Sweeps every unspent output to the destination in one output; the amount is what is left after the fee. */
    Built buildAll(List<Utxo> utxos, long feeRate) {
        if (feeRate <= 0) throw new IllegalArgumentException(Mobile.ERR_FEE);
        if (utxos.isEmpty()) throw new IllegalArgumentException(Mobile.ERR_NO_UTXO);
        List<Utxo> all = largestFirst(utxos);
        long total = 0;
        for (Utxo u : all) total += u.value;
        long size = vsize(all.size(), false);
        long fee = feeRate * size;
        if (total - fee < DUST) throw new IllegalArgumentException(Mobile.ERR_BALANCE);
        return done(all, total - fee, fee, feeRate, size, 0);
    }

    private Built done(List<Utxo> inputs, long amount, long fee, long feeRate, long vsize, long change) {
        Built b = new Built();
        b.inputs = inputs;
        b.amount = amount;
        b.fee = fee;
        b.feeRate = feeRate;
        b.vsize = vsize;
        b.change = change;
        b.txId = txId(inputs, amount, change);
        return b;
    }

    // ------------------------------------------------------------------ serialization (unsigned)

    /** txid of the transaction without witness data; for a P2PKH wallet the signature scripts are still empty. */
    private String txId(List<Utxo> inputs, long amount, long change) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        le(o, 2, 4);
        varInt(o, inputs.size());
        for (Utxo u : inputs) {
            byte[] id = AddressCodec.unhex(u.txId);
            for (int i = id.length - 1; i >= 0; i--) o.write(id[i]);
            le(o, u.vout, 4);
            byte[] scriptSig = kind == Kind.P2SH_P2WPKH
                    ? AddressCodec.concat(new byte[]{0x16, 0x00, 0x14}, hash160) : new byte[0];
            varInt(o, scriptSig.length);
            o.write(scriptSig, 0, scriptSig.length);
            le(o, 0xfffffffdL, 4);
        }
        varInt(o, change > 0 ? 2 : 1);
        le(o, amount, 8);
        varInt(o, toScript.length);
        o.write(toScript, 0, toScript.length);
        if (change > 0) {
            le(o, change, 8);
            varInt(o, changeScript.length);
            o.write(changeScript, 0, changeScript.length);
        }
        le(o, 0, 4);
        byte[] h = AddressCodec.sha256(AddressCodec.sha256(o.toByteArray()));
        byte[] rev = new byte[32];
        for (int i = 0; i < 32; i++) rev[i] = h[31 - i];
        return AddressCodec.hex(rev);
    }

    private static void le(ByteArrayOutputStream o, long v, int n) {
        for (int i = 0; i < n; i++) o.write((int) (v >>> (8 * i)) & 0xff);
    }

    private static void varInt(ByteArrayOutputStream o, long n) {
        if (n < 0xfd) o.write((int) n);
        else if (n <= 0xffff) { o.write(0xfd); le(o, n, 2); }
        else if (n <= 0xffffffffL) { o.write(0xfe); le(o, n, 4); }
        else { o.write(0xff); le(o, n, 8); }
    }
}
