/*
 * Checks with JUnit the rules that the Mobile wallet calls must keep. These cover exact decimal
 * unit conversions, address validation for Bitcoin, Tron and Ethereum, ICAP decoding, mnemonic key
 * derivation, Bitcoin UTXO selection and fee sizing, and the HMAC signature on request bodies.
 * Transfer tests feed JSON UTXO lists made by utxos into the builders. assertBuilt then reads back
 * the amount, fee, size and transaction id fields of the result. The signature test recomputes
 * HMAC-SHA256 locally with hmac and compares it with the Sign field that signV2 writes. Tests
 * share only the constant addresses and need no call order.
 */
package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The rules the wallet jobs rest on, as the wallet-library stand-in (stubs/mobile) applies them. */
public class MobileRulesTest {

    /**
     * Valid addresses, one per format, each reused as a good input for its own validator and as a
     * wrong-chain input for the others.
     */
    private static final String P2PKH = "1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2";
    private static final String P2SH = "3J98t1WpEZ73CNmQviecrnyiWrnqRhWNLy";
    private static final String P2WPKH = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4";
    private static final String P2TR = "bc1p5d7rjq7g6rdk2yhzks9smlaqtedr4dekq08ge8ztwac72sfr9rusxg3297";
    private static final String TRON = "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t";
    private static final String ETH = "0x5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAed";

    // ------------------------------------------------------------ unit conversions

    @Test
    public void conversionsAreExact() throws Exception {
        // 20 gwei is 20 x 10^9 wei; results come back as decimal strings, so values past a long's
        // range still stay whole.
        assertEquals("20000000000", Mobile.ethToWei("20", "gwei"));
        assertEquals("420000000000000", Mobile.ethToWei("420000.000000000000000000", "gwei"));
        assertEquals("1000000000000000000000000", Mobile.ethToWei("1000000", "ether")); // beyond a long
        assertEquals("1", Mobile.ethToWei("1.9", "wei"));                                 // no fraction of a wei
        // Trailing zeros are dropped, even in the input's fraction, and tiny values come out in
        // plain notation without an exponent, so 1 wei gives 18 decimal places.
        assertEquals("0.00042", Mobile.ethWeiToEther("420000000000000.00"));
        assertEquals("1", Mobile.ethWeiToEther("1000000000000000000"));
        assertEquals("0.000000000000000001", Mobile.ethWeiToEther("1"));
        assertEquals("0", Mobile.ethWeiToEther("0"));
        // 12,500,000 sun gives 12.5, so one unit is 10^6 sun.
        assertEquals("12.5", Mobile.tronFromSun(12_500_000L));
        assertEquals("0.000001", Mobile.tronFromSun(1L));
        assertEquals("0", Mobile.tronFromSun(0L));
    }

    // ------------------------------------------------------------ address checks

    @Test
    public void bitcoinAddresses() {
        // Bech32 is accepted in all lower or all upper case; the mixed-case string below is
        // rejected.
        for (String a : new String[]{P2PKH, P2SH, P2WPKH, P2WPKH.toUpperCase(), P2TR}) assertTrue(a, Mobile.btcIsAddress(a));
        assertFalse(Mobile.btcIsAddress("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN3"));            // checksum
        assertFalse(Mobile.btcIsAddress("bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t5"));    // bech32 checksum
        assertFalse(Mobile.btcIsAddress("bc1qw508d6qejxtdg4y5r3zarvaRY0c5xw7kv8f3t4"));    // mixed case
        assertFalse(Mobile.btcIsAddress(TRON));
        assertFalse(Mobile.btcIsAddress(ETH));
        assertFalse(Mobile.btcIsAddress(""));
    }

    @Test
    public void tronAndEthereumAddresses() {
        assertTrue(Mobile.tronIsAddress(TRON));
        assertFalse(Mobile.tronIsAddress("TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6u"));
        assertFalse(Mobile.tronIsAddress(P2PKH));                 // valid base58check, wrong version byte
        assertTrue(Mobile.ethIsAddress(ETH));
        assertTrue(Mobile.ethIsAddress(ETH.toLowerCase()));       // one case: no checksum to check
        assertFalse(Mobile.ethIsAddress("0x5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAeD")); // EIP-55 broken
        // Only 38 hex digits instead of 40.
        assertFalse(Mobile.ethIsAddress("0x5aaeb6053f3e94c9b9a09f33669435e7ef1bea"));   // too short
        assertFalse(Mobile.ethIsAddress(TRON));
    }

    @Test
    public void icapGivesTheChecksummedAddress() {
        String want = "0x00c5496aEe77C1bA1f0854206A26DdA82a81D6D8";
        // A bare ICAP string and an iban: URI with a query both give the same EIP-55 checksummed
        // address.
        assertEquals(want, Mobile.ethAddressFromICAP("XE7338O073KYGTWWZN0F2WZ0R8PX5ZPPZS"));
        assertEquals(want, Mobile.ethAddressFromICAP("iban:XE7338O073KYGTWWZN0F2WZ0R8PX5ZPPZS?amount=1"));
        // A changed check pair or a non-ICAP URI gives an empty string rather than an exception.
        assertEquals("", Mobile.ethAddressFromICAP("XE7438O073KYGTWWZN0F2WZ0R8PX5ZPPZS"));   // check digits
        assertEquals("", Mobile.ethAddressFromICAP("bitcoin:" + P2PKH));
    }

    @Test
    public void mnemonicKeyAndAddressFollowBip39And44() throws Exception {
        String m = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
        // The fixed twelve-word mnemonic pins derivation to one expected address, so any change in
        // seed, path or encoding shows up here.
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA",
                Mobile.btcAddressFromPrivateKey(Mobile.btcMnemonicToPrivateKey(m, 1, 0, 0), 1));
        // 128 bits of entropy plus a 4-bit checksum make 132 bits, split into 11-bit words: 12
        // words.
        assertEquals(12, Mobile.mnemonicGenerate(128).split(" ").length);
        // A freshly generated mnemonic must still give a key whose address passes validation.
        assertTrue(Mobile.btcIsAddress(Mobile.btcAddressFromPrivateKey(
                Mobile.btcMnemonicToPrivateKey(Mobile.mnemonicGenerate(128), 1, 0, 0), 1)));
    }

    // ------------------------------------------------------------ UTXO selection and fee sizing

    private static String utxos(long... values) {
        // Builds a JSON array where each TxID is i + 1 as 64 hex digits, so utxos(50_000, 100_000)
        // gives ids ending 01 and 02 with Vout 0 and 1; no values give [].
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append("{\"TxID\":\"").append(String.format("%064x", i + 1)).append("\",\"Vout\":").append(i)
                    .append(",\"Value\":").append(values[i]).append('}');
        }
        return sb.append(']').toString();
    }

    private static JsonObject bean(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * Amounts are compared as strings, which Gson's getAsString allows whether the field is a JSON
     * number or a string; the TxID only has to be 64 characters long.
     */
    private static void assertBuilt(String json, long amount, long fee, long length) {
        JsonObject b = bean(json);
        assertEquals(String.valueOf(amount), b.get("AmountSat").getAsString());
        assertEquals(String.valueOf(fee), b.get("AmountFeeSat").getAsString());
        assertEquals(String.valueOf(length), b.get("Length").getAsString());
        assertEquals(64, b.get("TxID").getAsString().length());
    }

    @Test
    public void p2pkhSizesAndLargestFirstSelection() throws Exception {
        // Largest first, 60,000 is covered by the 100,000 input alone, leaving change of 100,000 -
        // 60,000 - 2,260 = 37,740, above dust, so the change output stays.
        String list = utxos(50_000, 100_000);
        // one input (the largest) + payment + change: 10 + 148 + 2 x 34 = 226 bytes at 10 sat/B
        assertBuilt(Mobile.btcBuilderBTC(list, null, P2PKH, P2PKH, 60_000, 0, 10), 60_000, 2_260, 226);
        // needs both inputs: 10 + 2 x 148 + 2 x 34 = 374
        assertBuilt(Mobile.btcBuilderBTC(list, null, P2PKH, P2PKH, 120_000, 0, 10), 120_000, 3_740, 374);
        // a fixed fee replaces rate x size
        assertBuilt(Mobile.btcBuilderBTC(list, null, P2PKH, P2PKH, 60_000, 5_000, 10), 60_000, 5_000, 226);
        // sweep: every input, one output (P2SH: 32 bytes), amount = total - rate x size; 10 + 2 x 148 + 32 = 338
        String all = Mobile.btcBuilderBTCAll(list, null, P2PKH, P2SH, 10);
        // 150,000 - 3,380 = 146,620 is sent, with no change output.
        assertBuilt(all, 150_000 - 3_380, 3_380, 338);
        // The rate used is echoed back as AmountFeePriceSat.
        assertEquals("10", bean(all).get("AmountFeePriceSat").getAsString());
    }

    /**
     * The reported length, 192 = 10 + 148 + 34, counts one output, and the 2,500 fee is more than
     * 10 sat/B would charge for that size (1,920).
     */
    @Test
    public void changeBelowDustGoesToTheFee() throws Exception {
        // change would be 100000 - 97500 - 2260 = 240 < 546: no change output, the 2500 left is the fee
        assertBuilt(Mobile.btcBuilderBTC(utxos(100_000), null, P2PKH, P2PKH, 97_500, 0, 10), 97_500, 2_500, 192);
    }

    /**
     * The second builder argument is the sender's key hash in hex; the fee of 282 is 141 vB x 2,
     * so for segwit the rate applies to virtual bytes.
     */
    @Test
    public void segwitSizesInVirtualBytes() throws Exception {
        // P2WPKH 1-in 2-out: (113 x 4 + 2 + 108) / 4 = 140.5 → 141 vB
        assertBuilt(Mobile.btcBuilderBTC(utxos(100_000), "751e76e8199196d454941c45d1b3a323f1433bd6",
                P2WPKH, P2WPKH, 10_000, 0, 2), 10_000, 282, 141);
    }

    @Test
    public void buildsRefuseWhatCannotBeSent() {
        // Each row holds UTXOs, amount, from and to; the amount is a string only so that it fits
        // the array.
        String[][] cases = {
                {utxos(100_000), "150000", P2PKH, P2PKH},   // insufficient
                {utxos(), "1000", P2PKH, P2PKH},             // nothing to spend
                {utxos(100_000), "100", P2PKH, P2PKH},       // dust
                {utxos(100_000), "1000", P2PKH, TRON},       // bad destination
        };
        for (String[] c : cases) {
            try {
                // fail throws AssertionError, which is an Error, so the catch below, taking only
                // Exception, does not swallow it.
                Mobile.btcBuilderBTC(c[0], null, c[2], c[3], Long.parseLong(c[1]), 0, 10);
                fail("built " + c[1] + " to " + c[3]);
            } catch (Exception expected) {
                // Each refusal's message must read differently once looked up for ZH.
                assertNotEquals(expected.getMessage(), Mobile.messageLangValue(expected.getMessage(), "ZH"));
            }
        }
        try { // the key hash must be the one in the from address
            // A key hash that does not match the from address must make the build throw; any
            // exception passes.
            Mobile.btcBuilderBTC(utxos(100_000), "00".repeat(20), P2PKH, P2PKH, 10_000, 0, 10);
            fail();
        } catch (Exception expected) {
        }
    }

    // ------------------------------------------------------------ request signature

    private static String hmac(String key, String text) throws Exception {
        // HMAC-SHA256 over UTF-8 key and text, written as lowercase hex with two digits per byte;
        // Formatter prints a negative byte unsigned, so -1 becomes ff.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    @Test
    public void signV2SignsTheSortedFields() throws Exception {
        // null fields never reach the server (Gson drops them on the wire), so they are not signed
        String body = "{\"Token\":\"abc\",\"Page\":1,\"Amount\":\"0.50\",\"Ok\":true,\"Code\":null,\"Sign\":\"old\"}";
        // The expected text sorts the fields by name and writes each as name=value, using the
        // value's JSON text unquoted, joined by &. Sign itself and the null Code are left out, and
        // the old Sign is overwritten.
        JsonObject signed = bean(Mobile.signV2(body, "YOUR_SIGN_KEY"));
        assertEquals(hmac("YOUR_SIGN_KEY", "Amount=0.50&Ok=true&Page=1&Token=abc"), signed.get("Sign").getAsString());
        // The other fields pass through with their values and JSON types unchanged.
        assertEquals("abc", signed.get("Token").getAsString());
        assertEquals(1, signed.get("Page").getAsInt());
        // any changed field or key gives another signature
        assertNotEquals(signed.get("Sign"), bean(Mobile.signV2(body.replace("abc", "abd"), "YOUR_SIGN_KEY")).get("Sign"));
        assertNotEquals(signed.get("Sign"), bean(Mobile.signV2(body, "OTHER")).get("Sign"));
    }
}
