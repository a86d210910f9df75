// Stand-in for the app's Go wallet library (gomobile binding, package "mobile"): not served by any
// registry; written from the app's calls. Pure work is done here (unit conversions, address rules,
// BIP39/BIP32 keys through web3j crypto, BTC transaction building, request signing); chain queries are
// asked of the backend replacement at System property "boolwallet.api" (POST <base>chain/<method>).
package mobile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonNull;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;

public final class Mobile {

    private Mobile() {}

    // Error texts (English); messageLangValue gives them in the asked language.
    static final String ERR_AMOUNT = "invalid amount";
    static final String ERR_DUST = "amount below dust limit";
    static final String ERR_FEE = "invalid fee";
    static final String ERR_NO_UTXO = "no unspent outputs";
    static final String ERR_BALANCE = "insufficient balance";
    static final String ERR_FROM_ADDRESS = "invalid from address";
    static final String ERR_TO_ADDRESS = "invalid to address";
    static final String ERR_PUBKEY_HASH = "public key hash does not match address";
    static final String ERR_MNEMONIC = "invalid mnemonic";
    static final String ERR_PRIVATE_KEY = "invalid private key";
    static final String ERR_UNIT = "unknown unit";
    static final String ERR_NOT_CONFIGURED = "chain service not configured";
    static final String ERR_NETWORK = "network error";
    static final String ERR_PUBLIC_KEY = "invalid public key";
    static final String ERR_ENCRYPT = "encryption failed";

    private static final Map<String, String> ZH = new LinkedHashMap<>();
    static {
        ZH.put(ERR_AMOUNT, "金额无效");
        ZH.put(ERR_DUST, "金额过小");
        ZH.put(ERR_FEE, "手续费无效");
        ZH.put(ERR_NO_UTXO, "没有可用的未花费输出");
        ZH.put(ERR_BALANCE, "余额不足");
        ZH.put(ERR_FROM_ADDRESS, "转出地址无效");
        ZH.put(ERR_TO_ADDRESS, "接收地址无效");
        ZH.put(ERR_PUBKEY_HASH, "公钥哈希与地址不符");
        ZH.put(ERR_MNEMONIC, "助记词无效");
        ZH.put(ERR_PRIVATE_KEY, "私钥无效");
        ZH.put(ERR_UNIT, "未知单位");
        ZH.put(ERR_NOT_CONFIGURED, "链服务未配置");
        ZH.put(ERR_NETWORK, "网络错误");
        ZH.put(ERR_PUBLIC_KEY, "公钥无效");
        ZH.put(ERR_ENCRYPT, "加密失败");
    }

    // ================================================================ messages

    /** The library's error text in lang ("ZH"/"CN" Chinese; anything else as is). Unknown texts pass through. */
    public static String messageLangValue(String message, String lang) {
        if (message == null) return "";
        String l = lang == null ? "" : lang.toUpperCase(Locale.ROOT);
        if (!l.startsWith("ZH") && !l.startsWith("CN")) return message;
        String m = message.trim();
        for (Map.Entry<String, String> e : ZH.entrySet())
            if (m.equalsIgnoreCase(e.getKey()) || m.toLowerCase(Locale.ROOT).startsWith(e.getKey() + ":"))
                return e.getValue() + m.substring(e.getKey().length());
        return message;
    }

    // ================================================================ request signing

    /**
     * Adds "Sign" = lowercase hex HMAC-SHA256(key, canonical) to the JSON object, where canonical is every
     * other non-null field sorted by name as name=value joined by '&' (strings bare, other values as JSON text).
     */
    public static String signV2(String json, String key) throws Exception {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        o.remove("Sign");
        o.addProperty("Sign", sign(canonical(o), key));
        return o.toString();
    }

    static String canonical(JsonObject o) {
        List<String> names = new ArrayList<>(o.keySet());
        names.remove("Sign");
        java.util.Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            JsonElement v = o.get(n);
            if (v == null || v.isJsonNull()) continue; // the app's Gson leaves null fields off the wire
            if (sb.length() > 0) sb.append('&');
            sb.append(n).append('=');
            sb.append(v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? v.getAsString() : v.toString());
        }
        return sb.toString();
    }

    static String sign(String canonical, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return AddressCodec.hex(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
    }

    // ================================================================ units

    private static final Map<String, Integer> ETH_UNITS = new LinkedHashMap<>();
    static {
        String[][] u = {{"wei", "0"}, {"kwei", "3"}, {"babbage", "3"}, {"mwei", "6"}, {"lovelace", "6"},
                {"gwei", "9"}, {"shannon", "9"}, {"szabo", "12"}, {"microether", "12"}, {"finney", "15"},
                {"milliether", "15"}, {"ether", "18"}, {"eth", "18"}, {"kether", "21"}, {"grand", "21"},
                {"mether", "24"}, {"gether", "27"}, {"tether", "30"}};
        for (String[] x : u) ETH_UNITS.put(x[0], Integer.valueOf(x[1]));
    }

    /** amount in unit (e.g. "20", "gwei") to wei, as an integer string; a fraction of a wei is cut off. */
    public static String ethToWei(String amount, String unit) throws Exception {
        Integer exp = ETH_UNITS.get(unit == null ? "" : unit.trim().toLowerCase(Locale.ROOT));
        if (exp == null) throw new Exception(ERR_UNIT + ": " + unit);
        BigDecimal v = parseAmount(amount);
        return v.movePointRight(exp).setScale(0, RoundingMode.DOWN).toBigInteger().toString();
    }

    /** wei (integer or decimal text) to ether, exact, plain text without trailing zeros ("0.00042", "0"). */
    public static String ethWeiToEther(String wei) throws Exception {
        return plain(parseAmount(wei).movePointLeft(18));
    }

    /** sun to TRX (1 TRX = 10^6 sun), exact, plain text ("12.5", "0"). */
    public static String tronFromSun(long sun) {
        return plain(BigDecimal.valueOf(sun).movePointLeft(6));
    }

    private static BigDecimal parseAmount(String s) throws Exception {
        if (s == null || s.trim().isEmpty()) throw new Exception(ERR_AMOUNT);
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Exception(ERR_AMOUNT + ": " + s);
        }
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    // ================================================================ address rules

    public static boolean btcIsAddress(String address) { return AddressCodec.isBtc(address); }

    public static boolean ethIsAddress(String address) { return AddressCodec.isEth(address); }

    public static boolean tronIsAddress(String address) { return AddressCodec.isTron(address); }

    /**
     * The checksummed 0x address of an ICAP text ("XE" + 2 check digits + 30/31 base-36 characters, optionally as
     * "iban:..." with "?..." parameters); "" when the text is not a valid direct/basic ICAP.
     */
    public static String ethAddressFromICAP(String icap) {
        if (icap == null) return "";
        String s = icap.trim();
        if (s.regionMatches(true, 0, "iban:", 0, 5)) s = s.substring(5);
        int q = s.indexOf('?');
        if (q >= 0) s = s.substring(0, q);
        s = s.toUpperCase(Locale.ROOT);
        if (!s.matches("XE[0-9]{2}[0-9A-Z]{30,31}")) return "";
        // ISO 13616 check: move the first four characters to the end, letters to 10..35, mod 97 == 1
        String r = s.substring(4) + s.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : r.toCharArray()) digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        if (new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() != 1) return "";
        BigInteger a = new BigInteger(s.substring(4), 36);
        if (a.bitLength() > 160) return "";
        String hex = a.toString(16);
        while (hex.length() < 40) hex = "0" + hex;
        return Keys.toChecksumAddress(hex);
    }

    // ================================================================ keys (BIP39 / BIP32 / BIP44)

    /** A new English BIP39 mnemonic of bitSize bits of entropy (128 → 12 words ... 256 → 24 words). */
    public static String mnemonicGenerate(long bitSize) throws Exception {
        if (bitSize < 128 || bitSize > 256 || bitSize % 32 != 0) throw new Exception("invalid entropy size: " + bitSize);
        byte[] entropy = new byte[(int) bitSize / 8];
        new SecureRandom().nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    /**
     * Private key (64 hex) at BIP44 path m/44'/coin'/account'/0/index of the mnemonic (empty passphrase);
     * net 1 = Bitcoin mainnet (coin 0), otherwise testnet (coin 1).
     */
    public static String btcMnemonicToPrivateKey(String mnemonic, long net, long account, long index) throws Exception {
        if (mnemonic == null || !MnemonicUtils.validateMnemonic(mnemonic.trim())) throw new Exception(ERR_MNEMONIC);
        if (account < 0 || index < 0 || account >= (1L << 31) || index >= (1L << 31))
            throw new Exception("invalid derivation path");
        byte[] seed = MnemonicUtils.generateSeed(mnemonic.trim(), "");
        int h = Bip32ECKeyPair.HARDENED_BIT;
        int[] path = {44 | h, (net == 1 ? 0 : 1) | h, (int) account | h, 0, (int) index};
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path);
        String hex = key.getPrivateKey().toString(16);
        while (hex.length() < 64) hex = "0" + hex;
        return hex;
    }

    /** P2PKH address of the compressed public key of privateKeyHex; net 1 = mainnet ("1..."), otherwise testnet. */
    public static String btcAddressFromPrivateKey(String privateKeyHex, long net) throws Exception {
        byte[] k = AddressCodec.unhex(privateKeyHex);
        if (k == null || k.length != 32) throw new Exception(ERR_PRIVATE_KEY);
        BigInteger d = new BigInteger(1, k);
        if (d.signum() == 0 || d.compareTo(Sign.CURVE_PARAMS.getN()) >= 0) throw new Exception(ERR_PRIVATE_KEY);
        byte[] pub = Sign.publicPointFromPrivate(d).getEncoded(true);
        return AddressCodec.base58Check(net == 1 ? 0x00 : 0x6f, AddressCodec.hash160(pub));
    }

    // ================================================================ BTC transaction building

    /**
     * Builds the unsigned transaction paying amountSat from fromAddr (key hash btcPubKeyHash160) to toAddr out of
     * the unspent list (btcUnSpentList's JSON); amountFeeSat > 0 fixes the fee, else it is amountFeePriceSat
     * (sat per virtual byte) x size. Returns the BtcBuilderBean JSON (all fields strings).
     */
    public static String btcBuilderBTC(String unSpentList, String btcPubKeyHash160, String fromAddr, String toAddr,
                                       long amountSat, long amountFeeSat, long amountFeePriceSat) throws Exception {
        try {
            BtcTxBuilder b = new BtcTxBuilder(btcPubKeyHash160, fromAddr, toAddr);
            return bean(b.build(BtcTxBuilder.parseUtxos(unSpentList), amountSat, amountFeeSat, amountFeePriceSat),
                    fromAddr, toAddr);
        } catch (IllegalArgumentException e) {
            throw new Exception(e.getMessage());
        }
    }

    /** Sends every unspent output to toAddr; the amount is the total less fee = amountFeePriceSat x size. */
    public static String btcBuilderBTCAll(String unSpentList, String btcPubKeyHash160, String fromAddr, String toAddr,
                                          long amountFeePriceSat) throws Exception {
        try {
            BtcTxBuilder b = new BtcTxBuilder(btcPubKeyHash160, fromAddr, toAddr);
            return bean(b.buildAll(BtcTxBuilder.parseUtxos(unSpentList), amountFeePriceSat), fromAddr, toAddr);
        } catch (IllegalArgumentException e) {
            throw new Exception(e.getMessage());
        }
    }

    private static String bean(BtcTxBuilder.Built b, String from, String to) {
        JsonObject o = new JsonObject();
        o.addProperty("AmountFeePriceSat", String.valueOf(b.feeRate));
        o.addProperty("AmountFeeSat", String.valueOf(b.fee));
        o.addProperty("AmountSat", String.valueOf(b.amount));
        o.addProperty("FromAddr", from);
        o.addProperty("Length", String.valueOf(b.vsize));
        o.addProperty("ToAddr", to);
        o.addProperty("TxID", b.txId);
        return o.toString();
    }

    // ================================================================ chain queries (backend replacement)

    /** Balance in satoshi; -1 when it can't be had. */
    public static long btcGetBalance(String address) {
        try {
            return integer(chain("btcGetBalance", "Addr", address)).longValueExact();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The unspent outputs of address as a JSON array [{"TxID","Vout","Value","Confirmations","Script"}]. */
    public static String btcUnSpentList(String address) throws Exception {
        JsonElement d = chain("btcUnSpentList", "Addr", address);
        if (!d.isJsonArray()) throw new Exception(ERR_NETWORK);
        return d.toString();
    }

    /** Balance in wei (decimal text); "-1" when it can't be had. */
    public static String ethGetBalance(String address) {
        return balance("ethGetBalance", "Addr", address);
    }

    public static String ethGetBalanceERC20Token(String contractAddr, String address) {
        return balance("ethGetBalanceERC20Token", "ContractAddr", contractAddr, "Addr", address);
    }

    /** Balance in sun; -1 when it can't be had. */
    public static long tronGetBalance(String address) {
        try {
            return integer(chain("tronGetBalance", "Addr", address)).longValueExact();
        } catch (Exception e) {
            return -1;
        }
    }

    public static String tronGetBalanceTRC10FromTronScan(String tokenId, String address) {
        return balance("tronGetBalanceTRC10FromTronScan", "TokenID", tokenId, "Addr", address);
    }

    public static String tronGetBalanceTRC20FromTronScan(String contractAddr, String address) {
        return balance("tronGetBalanceTRC20FromTronScan", "ContractAddr", contractAddr, "Addr", address);
    }

    /** The account JSON ({"address","balance","bandwidth":{"freeNetRemaining","netRemaining","energyRemaining",...}}). */
    public static String tronGetAccountFromTronScan(String address) throws Exception {
        JsonElement d = chain("tronGetAccountFromTronScan", "Addr", address);
        if (!d.isJsonObject()) throw new Exception(ERR_NETWORK);
        return d.toString();
    }

    private static String balance(String method, String... args) {
        try {
            return integer(chain(method, args)).toString();
        } catch (Exception e) {
            return "-1";
        }
    }

    private static BigInteger integer(JsonElement d) throws Exception {
        if (d == null || !d.isJsonPrimitive()) throw new Exception(ERR_NETWORK);
        return new BigDecimal(d.getAsString().trim()).toBigIntegerExact();
    }

    /** POST <boolwallet.api>chain/<method> with the named args; returns Data of a Code 200 envelope. */
    static JsonElement chain(String method, String... args) throws Exception {
        String base = System.getProperty("boolwallet.api");
        if (base == null || base.trim().isEmpty()) throw new Exception(ERR_NOT_CONFIGURED);
        base = base.trim();
        if (!base.endsWith("/")) base += "/";
        JsonObject body = new JsonObject();
        for (int i = 0; i + 1 < args.length; i += 2) body.addProperty(args[i], args[i + 1] == null ? "" : args[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(base + "chain/" + method).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(20000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            if (status != 200) throw new Exception(ERR_NETWORK + ": HTTP " + status);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JsonObject env = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
            int code = env.has("Code") ? env.get("Code").getAsInt() : -1;
            if (code != 200) {
                String msg = env.has("Msg") && !env.get("Msg").isJsonNull() ? env.get("Msg").getAsString() : ERR_NETWORK;
                throw new Exception(msg);
            }
            JsonElement data = env.get("Data");
            return data == null ? JsonNull.INSTANCE : data;
        } finally {
            c.disconnect();
        }
    }
}
