// Backend replacement (stand-in): the app's server can't be had here; this is its in-memory state,
// written from the app's calls (http/HttpManager.kt and the screens that read the answers):
// accounts by email or phone with one-time codes, tokens, pay password and hint, bindings, assets,
// prices, fees, transfers on the three chains (balances, BTC UTXOs, TRON bandwidth), address book,
// treasury balances and deposits, rewards (points, sign-in, articles, boxes, awards, ranks, invites).
// Accounts are kept in step with the in-process IM replacement (ImServer): created or updated there
// at login and when the name or photo changes.
// Amounts are integers in each coin's smallest unit. Nothing is persisted.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.sdk.ImServer;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class State {

    /** An answer other than 200: the server wraps it in the envelope with this Code and Msg. */
    public static final class ApiError extends RuntimeException {
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final int BAD = 400, WRONG_PAY_PWD = 201, BAD_TOKEN = 202,
            TRON_BANDWIDTH = 39331, TRON_CONTRACT = 39332;
    static final long CODE_TTL_MS = 10 * 60_000L;

    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- accounts
    static final class Account {
        int id;
        String boolId, name = "", photo = "", email = "", mobile = "", countryCode = "", lang = "EN";
        String payPwd = "", hint = "", googleSecret = "";
        String btcAddr, btcHash160, ethAddr, tronAddr, imAccId, imPubKey, imPriKey;
        long created = System.currentTimeMillis();
        long points;
        int signDays; LocalDate lastSign; boolean googlePointsTaken;
        LocalDate adDay; int adCount;
        Map<String, LocalDate> articlesRead = new HashMap<>();
        int[] boxes = new int[4];
        Map<Integer, Integer> visibility = new HashMap<>();
        Map<String, BigInteger> treasury = new HashMap<>();
        Set<Integer> friends = new HashSet<>();
        String inviterBoolId = "";
    }

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byEmail = new HashMap<>(), byMobile = new HashMap<>(), byToken = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // key -> {code, issuedMillis}
    private int nextId = 1001;

    // ---------------------------------------------------------------- catalogue and market
    static final class Asset {
        final int id; final String name, fullName, chain, type, contract, tokenId; final int decimals;
        Asset(int id, String name, String fullName, String chain, String type, String contract, String tokenId, int decimals) {
            this.id = id; this.name = name; this.fullName = fullName; this.chain = chain; this.type = type;
            this.contract = contract; this.tokenId = tokenId; this.decimals = decimals;
        }
        /** The price key the app builds: the name for coins, name_type for tokens. */
        String priceKey() { return "Coin".equals(type) ? name : name + "_" + type; }
        String ledgerKey() {
            switch (type) {
                case "ERC20": return "ERC20:" + contract.toLowerCase(Locale.ROOT);
                case "TRC20": return "TRC20:" + contract;
                case "TRC10": return "TRC10:" + tokenId;
                default: return name;
            }
        }
        String chainType() { return "Bitcoin".equals(chain) ? "BTC" : "Ethereum".equals(chain) ? "ETH" : "TRON"; }
    }

    final List<Asset> assets = List.of(
            new Asset(1, "BTC", "Bitcoin", "Bitcoin", "Coin", "", "_", 8),
            new Asset(2, "ETH", "Ethereum", "Ethereum", "Coin", "", "_", 18),
            new Asset(3, "TRX", "Tron", "Tron", "Coin", "", "_", 6),
            new Asset(4, "USDT", "Tether USD", "Ethereum", "ERC20", "0xdac17f958d2ee523a2206206994597c13d831ec7", "_", 6),
            new Asset(5, "USDT", "Tether USD", "Tron", "TRC20", "TR7NHqjeKQxGTCi8q8ZY4pL8otSzgjLj6t", "_", 6),
            new Asset(6, "FTC", "FTC Token", "Tron", "TRC10", "", "1002000", 6));

    /** Treasury coins and the decimals of their amounts. */
    static final Map<String, Integer> TREASURY = new LinkedHashMap<>();
    static { TREASURY.put("BTC", 8); TREASURY.put("ETH", 18); TREASURY.put("TRX", 6); TREASURY.put("USDT", 6); TREASURY.put("FTC", 6); }

    static final String[] FIATS = {"USD", "CNY", "EUR", "JPY", "KRW", "GBP", "HKD", "RUB", "AUD", "CAD", "TWD", "SGD", "INR", "VND"};
    static final double[] FIAT_PER_USD = {1, 7.1, 0.92, 150, 1330, 0.79, 7.8, 92, 1.52, 1.36, 32, 1.34, 83, 24500};
    /** Price key -> USD price now, and 24 h ago. */
    private final Map<String, BigDecimal> usd = new LinkedHashMap<>(), usdOpen = new LinkedHashMap<>();
    /** Price key -> USD prices over time, oldest first: {epochMillis, price}. */
    private final Map<String, List<Object[]>> priceHistory = new HashMap<>();

    // ---------------------------------------------------------------- chain ledger
    static final class Utxo {
        final String txId; final int vout; final long value; final long created;
        Utxo(String txId, int vout, long value) { this.txId = txId; this.vout = vout; this.value = value; this.created = System.currentTimeMillis(); }
    }

    static final class Tx {
        String kind, ledgerKey, hash, from, to, mark = "", info = "";
        BigInteger amount, fee = BigInteger.ZERO, gasPrice = BigInteger.ZERO, gasUsed = BigInteger.ZERO;
        long netFee, energyFee, netUsage;
        long time = System.currentTimeMillis();
    }

    private final Map<String, List<Utxo>> utxos = new HashMap<>();
    private final Map<String, BigInteger> ledger = new HashMap<>(); // ledgerKey|addr -> amount
    private final Map<String, long[]> tronNet = new HashMap<>();    // addr -> {epochDay, used}
    private final List<Tx> txs = new ArrayList<>();
    /** The treasury's own receiving addresses on each chain (deposits go there). */
    final String treasuryBtc, treasuryEth, treasuryTron;

    // ---------------------------------------------------------------- other records
    private final List<JsonObject> contacts = new ArrayList<>();
    private int nextContactId = 1;
    private final List<JsonObject> coldRecords = new ArrayList<>();   // ColdTransListBean + AccountID
    private final List<JsonObject> exRecords = new ArrayList<>();     // AssetsExBean + AccountID, Kind
    private final List<JsonObject> awards = new ArrayList<>();        // AwardRecordEntity + Source
    private final List<JsonObject> boxRecords = new ArrayList<>();    // RelatedRecord + AccountID
    private final List<JsonObject> scores = new ArrayList<>();        // AccountID, GameSign, GameScore, CreateTime
    private final List<JsonObject> invites = new ArrayList<>();       // InviteListBean + InviterID
    private final Map<String, Integer> exchangeCodes = new HashMap<>(); // code -> points
    private final Map<String, Integer> adCounters = new HashMap<>();    // accountId|kind|day -> count
    private int nextRecordId = 1;
    final List<String> articles = List.of("/articles/wallet-safety", "/articles/treasury-guide", "/articles/bitcoin-basics");
    private String latestVersion = "1.0.0", updateMessage = "", updateUrl = "", updateCountry = "";
    private int updateForce = 0;

    public State() {
        price("BTC", "43000"); price("ETH", "2300"); price("TRX", "0.105");
        price("USDT_ERC20", "1"); price("USDT_TRC20", "1"); price("FTC_TRC10", "0.02");
        usdOpen.putAll(usd);
        // The last 24 hours, hourly, from the open to the price now (price() adds a point for each change).
        long nowMs = System.currentTimeMillis();
        for (String k : usd.keySet()) {
            List<Object[]> h = new ArrayList<>();
            BigDecimal open = usdOpen.get(k), last = usd.get(k);
            for (int i = 0; i <= 24; i++) {
                BigDecimal v = open.add(last.subtract(open).multiply(BigDecimal.valueOf(i)).divide(BigDecimal.valueOf(24), 8, RoundingMode.HALF_UP));
                h.add(new Object[]{nowMs - (24 - i) * 3_600_000L, v});
            }
            priceHistory.put(k, h);
        }
        byte[] h = new byte[20];
        random.nextBytes(h); treasuryBtc = Chains.btcAddress(h);
        random.nextBytes(h); treasuryEth = Chains.ethAddress(h);
        random.nextBytes(h); treasuryTron = Chains.tronAddress(h);
    }

    // ================================================================ public hooks (tests, main)

    /** The one-time code last issued for an email or a mobile number (with or without country code), or null. */
    public synchronized String lastCode(String account) {
        String[] c = codes.get(codeKey(account));
        return c == null ? null : c[0];
    }

    /** The account's token issued at its last login, or null. */
    public synchronized String tokenOf(String account) {
        Account a = find(account);
        if (a == null) return null;
        for (Map.Entry<String, Account> e : byToken.entrySet()) if (e.getValue() == a) return e.getKey();
        return null;
    }

    /** The Google Authenticator secret bound to (or pending for) the account, for computing codes in tests. */
    public synchronized String googleSecretOf(String account) {
        Account a = find(account);
        return a == null ? null : a.googleSecret;
    }

    /** Puts amount (smallest unit) on a chain address, as an incoming transfer from outside: assetName = BTC, ETH, TRX, USDT_ERC20, USDT_TRC20, FTC_TRC10. */
    public synchronized void fund(String address, String assetName, BigInteger amount) {
        Asset as = assetByPriceKey(assetName);
        byte[] h = new byte[20]; random.nextBytes(h);
        String from = "Bitcoin".equals(as.chain) ? Chains.btcAddress(h) : "Ethereum".equals(as.chain) ? Chains.ethAddress(h) : Chains.tronAddress(h);
        if ("Bitcoin".equals(as.chain)) {
            Tx tx = newTx("BTC", as.ledgerKey(), from, address, amount, Chains.hex(randomBytes(32)));
            utxos.computeIfAbsent(address, k -> new ArrayList<>()).add(new Utxo(tx.hash, 0, amount.longValueExact()));
        } else {
            newTx(as.type.equals("Coin") ? as.name : as.type, as.ledgerKey(), from, address, amount,
                    ("Ethereum".equals(as.chain) ? "0x" : "") + Chains.hex(randomBytes(32)));
            credit(as.ledgerKey(), address, amount);
        }
    }

    /** Sets a USD price (e.g. "BTC", "USDT_TRC20"). */
    public synchronized void price(String key, String usdPrice) {
        usd.put(key, new BigDecimal(usdPrice));
        priceHistory.computeIfAbsent(key, k -> new ArrayList<>()).add(new Object[]{System.currentTimeMillis(), usd.get(key)});
    }

    /** Where the server serves its images (e.g. "http://127.0.0.1:18080"): IM avatars are full URLs. */
    volatile String imageBase = "";

    /** Publishes a new app version for checkUpdate. */
    public synchronized void publishVersion(String version, boolean force, String message, String url) {
        latestVersion = version; updateForce = force ? 1 : 0; updateMessage = message; updateUrl = url;
    }

    /** Issues a points exchange code worth the given points (one use). */
    public synchronized String issueExchangeCode(int points) {
        String code = Long.toString(Math.abs(random.nextLong()), 36).toUpperCase(Locale.ROOT);
        exchangeCodes.put(code, points);
        return code;
    }

    /** Makes two accounts friends (the IM side may call this). */
    public synchronized void makeFriends(String accountA, String accountB) {
        Account a = find(accountA), b = find(accountB);
        if (a == null || b == null) throw new IllegalArgumentException("no such account");
        a.friends.add(b.id); b.friends.add(a.id);
    }

    /** Records that inviter (BoolID) invited invitee (BoolID), so the inviter can claim points. */
    public synchronized void recordInvite(String inviterBoolId, String inviteeBoolId) {
        Account inviter = byBoolId(inviterBoolId), invitee = byBoolId(inviteeBoolId);
        if (inviter == null || invitee == null) throw new IllegalArgumentException("no such account");
        invitee.inviterBoolId = inviter.boolId;
        JsonObject o = obj("ID", nextRecordId++, "InviterID", inviter.id, "AccountID", invitee.id, "BoolID", invitee.boolId,
                "AccountName", invitee.name, "AccountPhoto", invitee.photo, "CreateTime", now(),
                "RecRewardType", 2, "RecRewardStatus", 1, "Points", 100);
        invites.add(o);
    }

    // ================================================================ API (called by StubServer)

    // ---- codes and login
    synchronized JsonArray getCountryCode(JsonObject p) {
        String[][] rows = {{"86", "China"}, {"1", "United States"}, {"44", "United Kingdom"}, {"81", "Japan"},
                {"82", "Korea"}, {"852", "Hong Kong"}, {"886", "Taiwan"}, {"65", "Singapore"}, {"91", "India"},
                {"7", "Russia"}, {"49", "Germany"}, {"33", "France"}, {"61", "Australia"}, {"84", "Vietnam"}};
        JsonArray a = new JsonArray();
        for (String[] r : rows) a.add(obj("Code", r[0], "Name", r[1]));
        return a;
    }

    synchronized JsonObject checkUserExists(JsonObject p) {
        Account a = num(p, "LoginType") == 1 ? byMobile.get(mobileKey(str(p, "CountryCode"), str(p, "Mobile")))
                : byEmail.get(str(p, "Email").toLowerCase(Locale.ROOT));
        return obj("Exists", a != null, "IsBindPayPassword", a != null && !a.payPwd.isEmpty());
    }

    synchronized JsonObject sendSms(JsonObject p) {
        String cc = str(p, "CountryCode"), m = str(p, "Mobile");
        if (m.isEmpty()) {
            Account a = optAccount(p);
            if (a != null) { m = a.mobile; if (cc.isEmpty()) cc = a.countryCode; }
        }
        if (!m.matches("\\d{5,15}")) throw new ApiError(BAD, "Invalid mobile number");
        issue(mobileKey(cc, m));
        return obj("NextSendCodeWaitSeconds", 60, "PayAuthData", "");
    }

    synchronized JsonObject sendEmail(JsonObject p) {
        String e = str(p, "Email").toLowerCase(Locale.ROOT);
        if (e.isEmpty()) {
            Account a = optAccount(p);
            if (a != null) e = a.email;
        }
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(BAD, "Invalid email address");
        issue(e);
        return obj("NextSendCodeWaitSeconds", 60);
    }

    synchronized JsonObject login(JsonObject p) {
        Account a;
        if (num(p, "LoginType") == 1) {
            String key = mobileKey(str(p, "CountryCode"), str(p, "Mobile"));
            consume(key, str(p, "SMSCode"), "SMS");
            a = byMobile.get(key);
            if (a == null) {
                a = newAccount();
                a.mobile = str(p, "Mobile"); a.countryCode = digits(str(p, "CountryCode"));
                byMobile.put(key, a);
            }
        } else {
            String key = str(p, "Email").toLowerCase(Locale.ROOT);
            consume(key, str(p, "EmailCode"), "Email");
            a = byEmail.get(key);
            if (a == null) {
                a = newAccount();
                a.email = key;
                byEmail.put(key, a);
            }
        }
        byToken.values().removeIf(x -> x == null);
        String token = Chains.hex(randomBytes(24));
        byToken.put(token, a);
        imSync(a, token);
        return userInfo(a, token);
    }

    /** A code that passes is kept for the request it confirms; a wrong one is refused, so the caller's step stays open. */
    synchronized Boolean verifityEmailCode(JsonObject p) {
        needCode(str(p, "Email").toLowerCase(Locale.ROOT), str(p, "EmailCode"), "Email");
        return true;
    }

    synchronized Boolean verifitySmsCode(JsonObject p) {
        needCode(mobileKey(str(p, "CountryCode"), str(p, "Mobile")), str(p, "SMSCode"), "SMS");
        return true;
    }

    // ---- account
    synchronized JsonObject getAccountInfo(JsonObject p) { return accountInfo(account(p)); }

    synchronized JsonObject updateName(JsonObject p) {
        Account a = account(p);
        String n = str(p, "Name").trim();
        if (n.isEmpty() || n.length() > 32) throw new ApiError(BAD, "Invalid name");
        a.name = n;
        imSync(a, null);
        return userInfo(a, str(p, "Token"));
    }

    synchronized JsonObject uploadPhoto(JsonObject p) {
        Account a = account(p);
        String photo = str(p, "Photo");
        if (photo.isEmpty()) throw new ApiError(BAD, "No photo");
        a.photo = photo;
        imSync(a, null);
        return accountInfo(a);
    }

    synchronized JsonObject updateLang(JsonObject p) {
        Account a = account(p);
        String l = str(p, "Lang").toUpperCase(Locale.ROOT);
        if (!l.equals("ZH") && !l.equals("EN")) throw new ApiError(BAD, "Unsupported language");
        a.lang = l;
        return obj("Lang", l);
    }

    synchronized JsonObject checkUpdate(JsonObject p) {
        return obj("Version", latestVersion, "IsForce", updateForce, "Message", updateMessage, "Url", updateUrl, "Country", updateCountry);
    }

    // ---- pay password and bindings
    synchronized JsonObject bindPwd(JsonObject p) {
        Account a = account(p);
        if (!a.payPwd.isEmpty()) throw new ApiError(BAD, "Pay password already set");
        a.payPwd = md5Arg(p, "PayPassword");
        a.hint = str(p, "PayPasswordHint");
        return userInfo(a, str(p, "Token"));
    }

    synchronized JsonObject checkPayPwd(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "PayPassword"));
        return userInfo(a, str(p, "Token"));
    }

    synchronized JsonObject updatePayPwd(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "OldPayPassword"));
        a.payPwd = md5Arg(p, "NewPayPassword");
        return userInfo(a, str(p, "Token"));
    }

    /** Clears the pay password after the email code and the second factor (Google, else SMS); the app then sets a new one with bindPwd. */
    synchronized JsonObject clearPaypwd(JsonObject p) {
        Account a = account(p);
        List<Runnable> consumes = new ArrayList<>();
        if (!a.email.isEmpty()) consumes.add(needCode(a.email, str(p, "EmailCode"), "Email"));
        secondFactor(a, p, consumes);
        consumes.forEach(Runnable::run);
        a.payPwd = ""; a.hint = "";
        return obj("IsBindPayPassword", false);
    }

    synchronized JsonObject updatePasswordHint(JsonObject p) {
        Account a = account(p);
        a.hint = str(p, "PayPasswordHint");
        return obj("PayPasswordHint", a.hint);
    }

    synchronized JsonObject bindEmail(JsonObject p) {
        Account a = account(p);
        String e = str(p, "Email").toLowerCase(Locale.ROOT);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(BAD, "Invalid email address");
        Account other = byEmail.get(e);
        if (other != null && other != a) throw new ApiError(BAD, "Email already in use");
        List<Runnable> consumes = new ArrayList<>();
        consumes.add(needCode(e, str(p, "EmailCode"), "Email"));
        secondFactor(a, p, consumes);
        consumes.forEach(Runnable::run);
        if (!a.email.isEmpty()) byEmail.remove(a.email);
        a.email = e;
        byEmail.put(e, a);
        return obj("Email", e);
    }

    synchronized Boolean bindMobileCheck(JsonObject p) {
        Account a = account(p);
        Account other = byMobile.get(mobileKey(str(p, "CountryCode"), str(p, "Mobile")));
        if (other != null && other != a) throw new ApiError(BAD, "Mobile number already in use");
        return true;
    }

    synchronized JsonObject bindMobile(JsonObject p) {
        Account a = account(p);
        String key = mobileKey(str(p, "CountryCode"), str(p, "Mobile"));
        bindMobileCheck(p);
        List<Runnable> consumes = new ArrayList<>();
        consumes.add(needCode(key, str(p, "SMSCode"), "SMS"));
        if (!a.email.isEmpty()) consumes.add(needCode(a.email, str(p, "EmailCode"), "Email"));
        consumes.forEach(Runnable::run);
        if (!a.mobile.isEmpty()) byMobile.remove(mobileKey(a.countryCode, a.mobile));
        a.mobile = str(p, "Mobile"); a.countryCode = digits(str(p, "CountryCode"));
        byMobile.put(key, a);
        return obj("Mobile", a.mobile, "CountryCode", a.countryCode);
    }

    /** The app makes the secret (SetGoogleActivity) and sends it with the code the authenticator shows; an empty secret means the bound one. */
    synchronized Boolean verifityGoogleCode(JsonObject p) {
        Account a = account(p);
        String secret = str(p, "GoogleAuthSecret");
        if (secret.isEmpty()) secret = a.googleSecret;
        boolean ok;
        try {
            ok = Totp.verify(secret, str(p, "GoogleAuthCode"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD, "Invalid secret");
        }
        if (!ok) throw new ApiError(BAD, "Wrong Google Authenticator code");
        return true;
    }

    synchronized JsonObject bindGooGleAuth(JsonObject p) {
        Account a = account(p);
        if (!a.googleSecret.isEmpty()) throw new ApiError(BAD, "Google Authenticator already bound");
        String secret = str(p, "GoogleAuthSecret");
        boolean ok;
        try { ok = Totp.verify(secret, str(p, "GoogleAuthCode")); } catch (IllegalArgumentException e) { ok = false; }
        if (!ok) throw new ApiError(BAD, "Wrong Google Authenticator code");
        List<Runnable> consumes = new ArrayList<>();
        if (!a.mobile.isEmpty()) consumes.add(needCode(mobileKey(a.countryCode, a.mobile), str(p, "SMSCode"), "SMS"));
        if (!a.email.isEmpty()) consumes.add(needCode(a.email, str(p, "EmailCode"), "Email"));
        consumes.forEach(Runnable::run);
        a.googleSecret = secret;
        return obj("IsBindGoogleAuth", true);
    }

    synchronized JsonObject unbindGooGleAuth(JsonObject p) {
        Account a = account(p);
        if (a.googleSecret.isEmpty()) throw new ApiError(BAD, "Google Authenticator not bound");
        if (!Totp.verify(a.googleSecret, str(p, "GoogleAuthCode"))) throw new ApiError(BAD, "Wrong Google Authenticator code");
        a.googleSecret = "";
        return obj("IsBindGoogleAuth", false);
    }

    // ---- assets, prices, fees
    synchronized JsonArray getAllPrice(JsonObject p) {
        JsonArray arr = new JsonArray();
        BigDecimal btcUsd = usd.get("BTC");
        for (Map.Entry<String, BigDecimal> e : usd.entrySet()) {
            JsonObject o = obj("Name", e.getKey(), "ToBTC", plain(e.getValue().divide(btcUsd, 10, RoundingMode.HALF_UP)));
            for (int i = 0; i < FIATS.length; i++)
                o.addProperty("To" + FIATS[i], plain(e.getValue().multiply(BigDecimal.valueOf(FIAT_PER_USD[i])).setScale(6, RoundingMode.HALF_UP)));
            arr.add(o);
        }
        return arr;
    }

    synchronized JsonObject getAssetsList(JsonObject p) {
        Account a = account(p);
        String chain = str(p, "ChainName");
        List<JsonElement> rows = new ArrayList<>();
        for (Asset as : assets) {
            if (!chain.isEmpty() && !chain.equalsIgnoreCase(as.chain)) continue;
            rows.add(obj("ID", as.id, "Name", as.name, "FullName", as.fullName, "ChainName", as.chain, "Type", as.type,
                    "ContractAddr", as.contract, "TokenID", as.tokenId, "Decimals", as.decimals,
                    "MinUnit", BigInteger.TEN.pow(as.decimals).toString(), "Unit", as.name,
                    "IsDisplay", a.visibility.getOrDefault(as.id, 1), "IsMapping", "0", "Mark", "", "OrderID", String.valueOf(as.id),
                    "Icon", "/icons/" + as.name.toLowerCase(Locale.ROOT) + ".png",
                    "ChainIcon", "/icons/" + as.chainType().toLowerCase(Locale.ROOT) + ".png",
                    "CreateTime", "1577836800", "Creater", "system",
                    "ValuePrice", "", "Balance", walletBalance(a, as), "ColdBalance", "0", "ColdBalancePrice", "", "toBtcBalance", ""));
        }
        return page(rows, p);
    }

    /** The account's own on-chain balance of an asset in coin units, as the wallet screens show it ("0.00" when empty). */
    private String walletBalance(Account a, Asset as) {
        String addr = "Bitcoin".equals(as.chain) ? a.btcAddr : "Ethereum".equals(as.chain) ? a.ethAddr : a.tronAddr;
        BigInteger min = "BTC".equals(as.ledgerKey())
                ? BigInteger.valueOf(utxos.getOrDefault(addr, List.of()).stream().mapToLong(u -> u.value).sum()) : bal(as.ledgerKey(), addr);
        return min.signum() == 0 ? "0.00" : new BigDecimal(min).movePointLeft(as.decimals).stripTrailingZeros().toPlainString();
    }

    synchronized Boolean setAssetsVisibi(JsonObject p) {
        Account a = account(p);
        int id = (int) num(p, "AssetsID");
        if (assets.stream().noneMatch(x -> x.id == id)) throw new ApiError(BAD, "No such asset");
        int d = (int) num(p, "IsDisplay");
        if (d != 0 && d != 1) throw new ApiError(BAD, "IsDisplay must be 0 or 1");
        a.visibility.put(id, d);
        return true;
    }

    synchronized JsonObject getSuggestFees(JsonObject p) {
        // Fees follow recent on-chain traffic: a little higher for each transaction in the last hour.
        long recent = txs.stream().filter(t -> t.time > System.currentTimeMillis() - 3_600_000L).count();
        long b = 10 + recent;
        return obj("BTCFee", obj("FastestFee", String.valueOf(b * 3), "HalfHourFee", String.valueOf(b * 2), "HourFee", String.valueOf(b)),
                "ETHFee", obj("LowGasPriceGWei", String.valueOf(20 + recent), "MidGasPriceGWei", String.valueOf(30 + recent),
                        "HigGasPriceGWei", String.valueOf(45 + recent)));
    }

    /** Which factors a transfer needs: by its value in BTC. */
    synchronized JsonObject getPaylevel(JsonObject p) {
        account(p);
        Asset as = assetByCoinType(str(p, "CoinType"));
        return obj("NextSendCodeWaitSeconds", 0, "PayAuthData", payLevel(as, bigArg(p, "AmountMin")));
    }

    // ---- transfers on chain
    synchronized JsonObject transferBTC(JsonObject p) {
        Account a = account(p);
        Asset as = assets.get(0);
        BigInteger amount = bigArg(p, "AmountSat"), fee = bigArg(p, "AmountFeeSat");
        String to = str(p, "ToAddr");
        if (!Chains.isBtcAddress(to)) throw new ApiError(BAD, "Invalid BTC address");
        authorize(a, p, as, amount);
        Tx tx = spendBtc(a.btcAddr, to, amount.longValueExact(), fee.longValueExact());
        tx.mark = str(p, "Mark");
        return transResult("TransBTC", tx.hash);
    }

    synchronized JsonObject transferETH(JsonObject p) {
        Account a = account(p);
        Asset as = assets.get(1);
        BigInteger amount = bigArg(p, "AmountWei");
        String to = str(p, "ToAddr");
        if (!Chains.isEthAddress(to)) throw new ApiError(BAD, "Invalid ETH address");
        authorize(a, p, as, amount);
        Tx tx = sendEth(a.ethAddr, to, as, amount, gasLimit(p, 21000), gwei(p));
        tx.mark = str(p, "Mark");
        return transResult("TransEthNormal", tx.hash);
    }

    synchronized JsonObject transferERC20(JsonObject p) {
        Account a = account(p);
        Asset as = assetByCoinType(str(p, "CoinType"));
        if (!"ERC20".equals(as.type)) throw new ApiError(BAD, "Not an ERC20 token");
        BigInteger amount = bigArg(p, "AmountMin");
        String to = str(p, "ToAddr");
        if (!Chains.isEthAddress(to)) throw new ApiError(BAD, "Invalid ETH address");
        authorize(a, p, as, amount);
        Tx tx = sendEth(a.ethAddr, to, as, amount, gasLimit(p, 60000), gwei(p));
        tx.mark = str(p, "Mark");
        return transResult("TransEthNormal", tx.hash);
    }

    synchronized JsonObject transferTRX(JsonObject p) { return tronTransfer(p, assets.get(2), bigArg(p, "AmountSun")); }

    synchronized JsonObject transferTRC20(JsonObject p) { return tronTransfer(p, tronToken(p, "TRC20"), bigArg(p, "AmountMin")); }

    synchronized JsonObject transferTRC10(JsonObject p) { return tronTransfer(p, tronToken(p, "TRC10"), bigArg(p, "AmountMin")); }

    private JsonObject tronTransfer(JsonObject p, Asset as, BigInteger amount) {
        Account a = account(p);
        String to = str(p, "ToAddr");
        if (!Chains.isTronAddress(to)) throw new ApiError(BAD, "Invalid TRON address");
        authorize(a, p, as, amount);
        Tx tx = sendTron(a.tronAddr, to, as, amount);
        tx.mark = str(p, "Mark");
        return transResult("TransTronAll", tx.hash);
    }

    // ---- deposits into the treasury
    synchronized JsonObject transBtcToWallet(JsonObject p) {
        Account a = account(p);
        BigInteger amount = bigArg(p, "AmountSat");
        checkPay(a, str(p, "PayPassword"));
        Tx tx = spendBtc(a.btcAddr, treasuryBtc, amount.longValueExact(), bigArg(p, "AmountFeeSat").longValueExact());
        return deposit(a, "BTC", assets.get(0), tx);
    }

    synchronized JsonObject transEthToWallet(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "PayPassword"));
        Tx tx = sendEth(a.ethAddr, treasuryEth, assets.get(1), bigArg(p, "AmountWei"), gasLimit(p, 21000), gwei(p));
        return deposit(a, "ETH", assets.get(1), tx);
    }

    synchronized JsonObject transTrxToWallet(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "PayPassword"));
        return deposit(a, "TRX", assets.get(2), sendTron(a.tronAddr, treasuryTron, assets.get(2), bigArg(p, "AmountSun")));
    }

    synchronized JsonObject transUsdtErc20ToWallet(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "PayPassword"));
        Tx tx = sendEth(a.ethAddr, treasuryEth, assets.get(3), bigArg(p, "AmountMin"), gasLimit(p, 60000), gwei(p));
        return deposit(a, "USDT", assets.get(3), tx);
    }

    synchronized JsonObject transUsdtTrc20ToWallet(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "PayPassword"));
        return deposit(a, "USDT", assets.get(4), sendTron(a.tronAddr, treasuryTron, assets.get(4), bigArg(p, "AmountMin")));
    }

    synchronized JsonObject transferFtcToWallet(JsonObject p) {
        Account a = account(p);
        checkPay(a, str(p, "PayPassword"));
        return deposit(a, "FTC", assets.get(5), sendTron(a.tronAddr, treasuryTron, assets.get(5), bigArg(p, "AmountMin")));
    }

    private JsonObject deposit(Account a, String coin, Asset as, Tx tx) {
        a.treasury.merge(coin, tx.amount, BigInteger::add);
        long t = tx.time / 1000;
        JsonObject r = obj("ID", String.valueOf(nextRecordId++), "AccountID", a.id, "Kind", 1, "Status", 1,
                "Amount", tx.amount.toString(), "AmountToBTC", plain(toBtc(as, tx.amount)),
                "ChainType", as.chainType(), "CoinType", as.priceKey(), "Fee", tx.fee.toString(), "FeeToBTC", "0",
                "FromAddr", tx.from, "ToAddr", tx.to, "TxID", tx.hash, "Info", "Deposit", "InfoType", "1", "Mark", "",
                "Mobile", a.mobile, "Signature", "", "CreateTime", t, "SubmitTime", String.valueOf(t),
                "CompleteTime", String.valueOf(t), "FailTime", "");
        r.add("RelatedColdToken", obj("AccountID", String.valueOf(a.id), "Amount", tx.amount.toString(),
                "Balance", a.treasury.get(coin).toString(), "CreateTime", String.valueOf(t), "ID", r.get("ID").getAsString(),
                "Info", "Deposit", "InfoType", "1", "Kind", "1", "Mark", "", "Mobile", a.mobile, "RelatedID", tx.hash,
                "RelatedType", "1", "Signature", "", "ToAmount", tx.amount.toString(),
                "ToAmountToBTC", plain(toBtc(as, tx.amount)), "ToChainType", as.chainType(), "ToCoinType", coin));
        coldRecords.add(0, r);
        return obj("Hash", tx.hash, "Balance", a.treasury.get(coin).toString());
    }

    // ---- treasury
    synchronized JsonObject getTradeBalance(JsonObject p) {
        Account a = account(p);
        JsonObject o = new JsonObject();
        for (String c : List.of("BTC", "ETH", "TRX", "USDT")) o.add("Balance" + c, balanceBean(a, c));
        return o;
    }

    private JsonObject balanceBean(Account a, String coin) {
        BigInteger bal = a.treasury.getOrDefault(coin, BigInteger.ZERO);
        return obj("Balance", bal.toString(), "FreezeAmount", "0", "Total", bal.toString(), "UnConfirmed", "0",
                "TotalToBTC", plain(treasuryToBtc(coin, bal)));
    }

    synchronized JsonObject getColdWalletBalance(JsonObject p) {
        Account a = account(p);
        BigDecimal btc = BigDecimal.ZERO;
        for (String c : TREASURY.keySet()) btc = btc.add(treasuryToBtc(c, a.treasury.getOrDefault(c, BigInteger.ZERO)));
        long sat = btc.movePointRight(8).setScale(0, RoundingMode.DOWN).longValue();
        return obj("Balance", sat, "BalanceToBTC", plain(btc), "FreezeAmount", 0, "FreezeAmountToBTC", "0");
    }

    synchronized JsonObject getFreezeInfo(JsonObject p) {
        Account a = account(p);
        BigInteger ftc = a.treasury.getOrDefault("FTC", BigInteger.ZERO);
        BigInteger profit = exRecords.stream().filter(r -> r.get("AccountID").getAsInt() == a.id && r.get("Kind").getAsInt() == 3)
                .map(r -> new BigInteger(r.get("Amount").getAsString())).reduce(BigInteger.ZERO, BigInteger::add);
        return obj("BTCFreezeAmountMin", "0", "USDTFreezeAmountMin", "0", "FreezeAmountToBTC", "0",
                "HasAirDropUSDTProfitAmountMin", profit.toString(), "WillAirDropUSDTProfitAmountMin", "0",
                "NextAirDropTokenAmountMin", "0", "PerTokenMinProfitSat", "0",
                "TokenBalance", obj("Balance", ftc.toString(), "Exchanged", "0", "Total", ftc.toString()));
    }

    synchronized JsonObject getColdInfo(JsonObject p) {
        account(p);
        JsonArray arr = new JsonArray();
        TREASURY.keySet().forEach(arr::add);
        return obj("SupportCoinNameArr", arr);
    }

    synchronized JsonObject getColdTransList(JsonObject p) {
        Account a = account(p);
        int kind = (int) num(p, "Kind");
        return page(filter(coldRecords, r -> r.get("AccountID").getAsInt() == a.id && r.get("Kind").getAsInt() == kind), p);
    }

    /** Fast exchanges (Kind 1), airdrops (Kind 2, InfoType "2") and freeze profits (Kind 3, InfoType "105"): made on the web pages; listed here. */
    synchronized JsonObject getFastExList(JsonObject p) { return exList(p, 1); }
    synchronized JsonObject getAirExList(JsonObject p) { return exList(p, 2); }
    synchronized JsonObject getFreezeProfitList(JsonObject p) { return exList(p, 3); }

    private JsonObject exList(JsonObject p, int kind) {
        Account a = account(p);
        return page(filter(exRecords, r -> r.get("AccountID").getAsInt() == a.id && r.get("Kind").getAsInt() == kind), p);
    }

    /** Records an exchange/airdrop/profit entry (kind 1/2/3) for an account and credits the treasury. */
    public synchronized void addTreasuryRecord(String account, int kind, String coin, BigInteger amount) {
        Account a = find(account);
        if (a == null) throw new IllegalArgumentException("no such account");
        a.treasury.merge(coin, amount, BigInteger::add);
        exRecords.add(0, obj("AccountID", a.id, "Kind", kind, "CreateTime", now(), "Amount", amount.toString(), "CoinName", coin,
                "FromAmount", amount.toString(), "FromCoinName", coin, "ToAmount", amount.toString(), "ToCoinName", coin,
                "ToCoinType", coin, "PriceToUSDTMin", "0", "Status", 1));
    }

    // ---- history lists
    synchronized JsonObject getBtcTransList(JsonObject p) {
        Account me = account(p);
        String addr = str(p, "Addr").isEmpty() ? me.btcAddr : str(p, "Addr");
        String hash = str(p, "Hash");
        List<JsonElement> rows = new ArrayList<>();
        for (Tx t : history("BTC", addr, str(p, "Direction"), false)) {
            if (!hash.isEmpty() && !hash.equals(t.hash)) continue;
            boolean out = t.from.equals(addr);
            String other = out ? t.to : t.from;
            JsonObject o = obj("hash", t.hash, "Mark", t.mark, "time", t.time / 1000, "fees", t.fee.toString(), "Info", t.info,
                    "TransKeyInfo", obj("Values", t.amount.toString(), "Confirmations", confirmations(t),
                            "Direction", out ? "From" : "To", "FromAddr", t.from, "ToAddr", t.to));
            related(o, me, other, "BTC", false);
            rows.add(o);
        }
        return page(rows, p);
    }

    synchronized JsonObject getETHTransList(JsonObject p) { return ethList(p, "ETH"); }

    synchronized JsonObject getERC20TransList(JsonObject p) {
        return ethList(p, "ERC20:" + str(p, "ContractAddr").toLowerCase(Locale.ROOT));
    }

    private JsonObject ethList(JsonObject p, String key) {
        Account me = account(p);
        String addr = str(p, "Addr").isEmpty() ? me.ethAddr : str(p, "Addr");
        List<JsonElement> rows = new ArrayList<>();
        for (Tx t : history(key, addr, str(p, "Direction"), true)) {
            boolean out = t.from.equalsIgnoreCase(addr);
            JsonObject o = obj("hash", t.hash, "Mark", t.mark, "value", t.amount.toString(), "timeStamp", t.time / 1000,
                    "gasPrice", t.gasPrice.toString(), "gasUsed", t.gasUsed.toString(), "confirmations", confirmations(t),
                    "from", t.from, "to", t.to, "Info", t.info);
            related(o, me, out ? t.to : t.from, "ETH", true);
            rows.add(o);
        }
        return page(rows, p);
    }

    synchronized JsonObject getTronTransList(JsonObject p) {
        Account me = account(p);
        String addr = str(p, "Addr").isEmpty() ? me.tronAddr : str(p, "Addr");
        String contract = str(p, "ContractAddr"), token = str(p, "TokenID"), hash = str(p, "Hash");
        String key = !contract.isEmpty() ? "TRC20:" + contract : (!token.isEmpty() && !"_".equals(token)) ? "TRC10:" + token : "TRX";
        List<JsonElement> rows = new ArrayList<>();
        for (Tx t : history(key, addr, str(p, "Direction"), false)) {
            if (!hash.isEmpty() && !hash.equals(t.hash)) continue;
            boolean out = t.from.equals(addr);
            JsonObject o = obj("hash", t.hash, "Mark", t.mark, "amount", t.amount.toString(), "date_created", t.time,
                    "confirmed", confirmations(t) > 0, "contractRet", "SUCCESS", "owner_address", t.from, "to_address", t.to,
                    "Info", t.info,
                    "cost", obj("net_fee", String.valueOf(t.netFee), "energy_fee", String.valueOf(t.energyFee),
                            "net_usage", String.valueOf(t.netUsage), "energy_usage", "0", "energy_usage_total", "0",
                            "origin_energy_usage", "0"));
            related(o, me, out ? t.to : t.from, "TRON", false);
            rows.add(o);
        }
        return page(rows, p);
    }

    private List<Tx> history(String ledgerKey, String addr, String direction, boolean ignoreCase) {
        List<Tx> out = new ArrayList<>();
        for (int i = txs.size() - 1; i >= 0; i--) {
            Tx t = txs.get(i);
            if (!t.ledgerKey.equals(ledgerKey)) continue;
            boolean from = ignoreCase ? t.from.equalsIgnoreCase(addr) : t.from.equals(addr);
            boolean to = ignoreCase ? t.to.equalsIgnoreCase(addr) : t.to.equals(addr);
            if ("From".equals(direction) ? from : "To".equals(direction) ? to : (from || to)) out.add(t);
        }
        return out;
    }

    private void related(JsonObject o, Account me, String otherAddr, String chainType, boolean ignoreCase) {
        Account other = null;
        for (Account x : accounts.values()) {
            String ad = "BTC".equals(chainType) ? x.btcAddr : "ETH".equals(chainType) ? x.ethAddr : x.tronAddr;
            if (ignoreCase ? ad.equalsIgnoreCase(otherAddr) : ad.equals(otherAddr)) { other = x; break; }
        }
        o.add("RelatedAccount", other == null ? JsonNull.INSTANCE : obj("ID", other.id, "Name", other.name, "Photo", other.photo,
                "BTCAddr", other.btcAddr, "ETHAddr", other.ethAddr, "TRONAddr", other.tronAddr, "IMAccID", other.imAccId,
                "IMPubKey", other.imPubKey));
        JsonObject c = null;
        for (JsonObject x : contacts) {
            String ad = x.get("Addr").getAsString();
            if (x.get("AccountID").getAsInt() == me.id && x.get("ChainType").getAsString().equals(chainType)
                    && (ignoreCase ? ad.equalsIgnoreCase(otherAddr) : ad.equals(otherAddr))) { c = x; break; }
        }
        o.add("RelatedContact", c == null ? JsonNull.INSTANCE : obj("ID", c.get("ID").getAsInt(), "AccountID", me.id,
                "Addr", c.get("Addr").getAsString(), "ChainType", chainType, "Name", c.get("Name").getAsString()));
    }

    // ---- address book
    synchronized JsonObject getAddrList(JsonObject p) {
        Account a = account(p);
        String ct = str(p, "ChainType");
        return page(filter(contacts, c -> c.get("AccountID").getAsInt() == a.id
                && (ct.isEmpty() || c.get("ChainType").getAsString().equalsIgnoreCase(ct))), p);
    }

    synchronized Boolean addAddress(JsonObject p) {
        Account a = account(p);
        String ct = str(p, "ChainType").toUpperCase(Locale.ROOT);
        if (!List.of("BTC", "ETH", "TRON").contains(ct)) throw new ApiError(BAD, "Invalid chain type");
        String addr = checkAddr(ct, str(p, "Addr"));
        String name = nonEmpty(p, "Name");
        contacts.add(obj("ID", String.valueOf(nextContactId++), "AccountID", String.valueOf(a.id), "ChainType", ct, "Name", name,
                "Addr", addr, "Mark", str(p, "Mark"), "Mobile", a.mobile, "CreateTime", String.valueOf(now())));
        return true;
    }

    synchronized Boolean updateAddress(JsonObject p) {
        JsonObject c = contact(p);
        c.addProperty("Addr", checkAddr(c.get("ChainType").getAsString(), str(p, "Addr")));
        c.addProperty("Name", nonEmpty(p, "Name"));
        c.addProperty("Mark", str(p, "Mark"));
        return true;
    }

    synchronized Boolean deleteAddress(JsonObject p) { return contacts.remove(contact(p)); }

    private JsonObject contact(JsonObject p) {
        Account a = account(p);
        String id = str(p, "ContactID");
        for (JsonObject c : contacts)
            if (c.get("ID").getAsString().equals(id) && c.get("AccountID").getAsInt() == a.id) return c;
        throw new ApiError(BAD, "No such address");
    }

    private String checkAddr(String chainType, String addr) {
        boolean ok = "BTC".equals(chainType) ? Chains.isBtcAddress(addr) : "ETH".equals(chainType) ? Chains.isEthAddress(addr) : Chains.isTronAddress(addr);
        if (!ok) throw new ApiError(BAD, "Invalid address");
        return addr;
    }

    // ---- friends, market
    synchronized JsonObject getFriendList(JsonObject p) {
        Account a = account(p);
        JsonArray arr = new JsonArray();
        for (int id : a.friends) arr.add(friendBean(accounts.get(id)));
        return obj("Results", arr);
    }

    synchronized JsonObject searchUserByid(JsonObject p) {
        account(p);
        String im = str(p, "IMAccID"), bool = str(p, "BoolID");
        for (Account x : accounts.values())
            if ((!im.isEmpty() && im.equals(x.imAccId)) || (!bool.isEmpty() && bool.equals(x.boolId))) return friendBean(x);
        throw new ApiError(BAD, "User not found");
    }

    private JsonObject friendBean(Account x) {
        return obj("BTCAddr", x.btcAddr, "ETHAddr", x.ethAddr, "TRONAddr", x.tronAddr, "IMAccID", x.imAccId,
                "IMPubKey", x.imPubKey, "Name", x.name, "Photo", x.photo, "BoolID", x.boolId);
    }

    synchronized JsonArray getTickerInfo() {
        JsonArray arr = new JsonArray();
        for (String k : List.of("BTC", "ETH", "TRX", "FTC_TRC10")) {
            String base = k.contains("_") ? k.substring(0, k.indexOf('_')) : k;
            arr.add(obj("instrument_id", base + "-USDT", "last", plain(usd.get(k)), "open_24h", plain(usdOpen.get(k))));
        }
        return arr;
    }

    /** Old-generation path public/spot_instruments_ticker: the getTickerInfo rows inside the envelope. */
    synchronized JsonArray spotInstrumentsTicker(JsonObject p) { return getTickerInfo(); }

    /** Old-generation path public/instrument_price_snapshot: recent prices of InstrumentID ("BTC-USDT"), newest first. */
    synchronized JsonArray instrumentPriceSnapshot(JsonObject p) {
        String id = str(p, "InstrumentID");
        String base = id.contains("-") ? id.substring(0, id.indexOf('-')) : id;
        String key = null;
        for (String k : usd.keySet()) if ((k.contains("_") ? k.substring(0, k.indexOf('_')) : k).equalsIgnoreCase(base)) { key = k; break; }
        if (key == null) throw new ApiError(BAD, "Unknown instrument " + id);
        List<Object[]> h = priceHistory.get(key);
        long since = System.currentTimeMillis() - 24 * 3_600_000L;
        JsonArray arr = new JsonArray();
        for (int i = h.size() - 1; i >= 0 && arr.size() < 30; i--) {
            if ((long) h.get(i)[0] < since) break;
            arr.add(obj("Price", plain((BigDecimal) h.get(i)[1])));
        }
        return arr;
    }

    // ---- points, articles, boxes, awards
    synchronized JsonObject getEarnCoinIndex(JsonObject p) {
        Account a = account(p);
        // Urls are paths on the web host: the app puts WEB_HOST in front of them.
        JsonArray banner = new JsonArray(), k1 = new JsonArray(), k2 = new JsonArray();
        banner.add(obj("Icon", "/banner/games.png", "Url", "/boxShop"));
        k1.add(obj("Icon", "/games/skyscraper.png", "Name", "Skyscraper", "Url", "/games/Game-Skyscraper"));
        k1.add(obj("Icon", "/games/slot.png", "Name", "Slot", "Url", "/games/Game-Slot"));
        k2.add(obj("Icon", "/games/lottery.png", "Name", "Lottery", "Url", "/games/Game-Lottery"));
        return obj("PointsBalance", String.valueOf(a.points), "IndexBanner", banner, "AwardNew", getAwardNew(p).get("Results"),
                "GameKind1", k1, "GameKind2", k2);
    }

    synchronized JsonObject getPointStatus(JsonObject p) { return pointEntity(account(p)); }

    synchronized JsonObject pointSign(JsonObject p) {
        Account a = account(p);
        LocalDate today = today();
        if (today.equals(a.lastSign)) throw new ApiError(BAD, "Already signed in today");
        a.signDays = today.minusDays(1).equals(a.lastSign) ? a.signDays + 1 : 1;
        a.lastSign = today;
        a.points += signPoints(a.signDays) * (num(p, "IsWatchAD") == 1 ? 2 : 1);
        return pointEntity(a);
    }

    synchronized JsonObject watchAd(JsonObject p) {
        Account a = account(p);
        if (!today().equals(a.adDay)) { a.adDay = today(); a.adCount = 0; }
        if (a.adCount >= 10) throw new ApiError(BAD, "No more ads today");
        a.adCount++;
        a.points += 5;
        return pointEntity(a);
    }

    synchronized JsonObject pointsInGoogle(JsonObject p) {
        Account a = account(p);
        if (a.googlePointsTaken) throw new ApiError(BAD, "Already received");
        if (a.googleSecret.isEmpty()) throw new ApiError(BAD, "Bind Google Authenticator first");
        a.googlePointsTaken = true;
        a.points += 50;
        return pointEntity(a);
    }

    synchronized JsonObject exPonit(JsonObject p) {
        Account a = account(p);
        Integer pts = exchangeCodes.remove(str(p, "ExchangeCode").trim().toUpperCase(Locale.ROOT));
        if (pts == null) throw new ApiError(BAD, "Invalid exchange code");
        a.points += pts;
        return pointEntity(a);
    }

    synchronized JsonObject getInvitePoint(JsonObject p) {
        Account a = account(p);
        String bool = str(p, "BoolID");
        for (JsonObject i : invites) {
            if (i.get("InviterID").getAsInt() == a.id && i.get("BoolID").getAsString().equals(bool)
                    && i.get("RecRewardStatus").getAsInt() == 1) {
                i.addProperty("RecRewardStatus", 2);
                a.points += i.get("Points").getAsLong();
                return pointEntity(a);
            }
        }
        throw new ApiError(BAD, "Nothing to claim");
    }

    private JsonObject pointEntity(Account a) {
        LocalDate today = today();
        boolean signed = today.equals(a.lastSign);
        int days = signed || today.minusDays(1).equals(a.lastSign) ? a.signDays : 0;
        int nextDay = signed ? days : days + 1;
        return obj("SignInContinueDays", days, "IsSignInToday", signed,
                "WatchADTodayCount", today.equals(a.adDay) ? a.adCount : 0,
                "SignInTodayPoints", signPoints(nextDay), "SignInTodayBTT", nextDay % 7 == 0 ? 1 : 0,
                "PointsBalance", String.valueOf(a.points));
    }

    private static int signPoints(int day) { return 10 * Math.min(Math.max(day, 1), 7); }

    synchronized JsonObject getArticleList(JsonObject p) {
        Account a = account(p);
        JsonArray arr = new JsonArray();
        for (String u : articles) arr.add(obj("Url", u, "IsReadToday", today().equals(a.articlesRead.get(u))));
        return obj("Results", arr);
    }

    synchronized JsonObject readArticle(JsonObject p) {
        Account a = account(p);
        String u = str(p, "Url");
        if (!articles.contains(u)) throw new ApiError(BAD, "No such article");
        boolean first = !today().equals(a.articlesRead.put(u, today()));
        if (first) a.points += 2;
        return obj("Points", String.valueOf(a.points), "Awarded", first);
    }

    synchronized JsonObject getBoxCount(JsonObject p) { return boxCount(account(p)); }

    private JsonObject boxCount(Account a) {
        return obj("BronzeBoxCount", String.valueOf(a.boxes[1]), "SilverBoxCount", String.valueOf(a.boxes[2]),
                "GoldBoxCount", String.valueOf(a.boxes[3]));
    }

    synchronized JsonObject boxOpen(JsonObject p) {
        Account a = account(p);
        int type = (int) num(p, "BoxType");
        if (type < 1 || type > 3) throw new ApiError(BAD, "Invalid box type");
        if (a.boxes[type] <= 0) throw new ApiError(BAD, "No box to open");
        a.boxes[type]--;
        JsonObject award = award(a, type, "box");
        return obj("AwardRecord", award, "BoxCount", boxCount(a));
    }

    /** Draws a prize: points or a small USDT amount into the treasury; better boxes, better prizes. */
    private JsonObject award(Account a, int boxType, String source) {
        int roll = random.nextInt(100);
        long t = now();
        String name, coin = "", amount = "0";
        if (roll < 70) {
            int pts = (5 + random.nextInt(20)) * Math.max(boxType, 1);
            a.points += pts;
            name = pts + " Points";
        } else {
            long min = (100_000L + random.nextInt(900_000)) * Math.max(boxType, 1); // 0.1 .. 1 USDT per level
            a.treasury.merge("USDT", BigInteger.valueOf(min), BigInteger::add);
            coin = "USDT"; amount = String.valueOf(min);
            name = new BigDecimal(min).movePointLeft(6).stripTrailingZeros().toPlainString() + " USDT";
        }
        JsonObject r = obj("ID", nextRecordId++, "AccountID", a.id, "Amount", amount, "AmountToUSDT", amount, "BoxType", boxType,
                "ChainType", coin.isEmpty() ? "" : "TRON", "CoinType", coin, "CompleteTime", (int) t, "CreateTime", (int) t,
                "FailTime", "", "FromAddr", "", "PocketID", 0, "PrizeID", roll, "PrizeIcon", "/prizes/" + (coin.isEmpty() ? "points" : "usdt") + ".png",
                "PrizeName", name, "Status", 2, "SubmitTime", String.valueOf(t), "ToAddr", "", "TxID", "", "Source", source);
        awards.add(0, r);
        return r;
    }

    synchronized JsonObject boxRecord(JsonObject p) {
        Account a = account(p);
        int bt = (int) num(p, "BoxType");
        return page(filter(boxRecords, r -> r.get("AccountID").getAsInt() == a.id
                && (bt == 0 || r.getAsJsonObject("RelatedRecord").get("BoxType").getAsInt() == bt)), p);
    }

    synchronized JsonObject getAwardList(JsonObject p) { return awardList(p, "box"); }
    synchronized JsonObject getSlotAwardList(JsonObject p) { return awardList(p, "slot"); }
    synchronized JsonObject getLotteryAwardList(JsonObject p) { return awardList(p, "lottery"); }

    private JsonObject awardList(JsonObject p, String source) {
        Account a = account(p);
        int bt = p.has("BoxType") ? (int) num(p, "BoxType") : 0;
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject r : awards) {
            if (r.get("AccountID").getAsInt() != a.id) continue;
            if (source != null && !source.equals(r.get("Source").getAsString())) continue;
            if (bt != 0 && r.get("BoxType").getAsInt() != bt) continue;
            rows.add(obj("PrizeIcon", r.get("PrizeIcon").getAsString(), "BoxType", r.get("BoxType").getAsInt(),
                    "PrizeName", r.get("PrizeName").getAsString(), "CreateTime", r.get("CreateTime").getAsLong()));
        }
        return page(rows, p);
    }

    synchronized JsonObject getAwardNew(JsonObject p) {
        account(p);
        int size = p.has("PageSize") ? (int) num(p, "PageSize") : 10;
        JsonArray arr = new JsonArray();
        for (JsonObject r : awards) {
            if (arr.size() >= size) break;
            Account w = accounts.get(r.get("AccountID").getAsInt());
            arr.add(obj("AccountName", w.name, "AccountPhoto", w.photo, "BoxType", r.get("BoxType").getAsInt(),
                    "PrizeName", r.get("PrizeName").getAsString()));
        }
        return obj("Results", arr);
    }

    // ---- games
    synchronized Boolean postGameScore(JsonObject p) {
        Account a = account(p);
        String sign = nonEmpty(p, "GameSign");
        long score;
        try { score = Long.parseLong(str(p, "GameScore")); } catch (NumberFormatException e) { throw new ApiError(BAD, "Invalid score"); }
        if (score < 0) throw new ApiError(BAD, "Invalid score");
        long t = now();
        scores.add(obj("AccountID", a.id, "GameSign", sign, "GameScore", score, "CreateTime", t));
        int box = 0;
        try { box = Integer.parseInt(str(p, "BoxType")); } catch (NumberFormatException ignored) { }
        if (box >= 1 && box <= 3) {
            a.boxes[box]++;
            boxRecords.add(0, obj("AccountID", a.id, "RelatedRecord", obj("GameLevel", str(p, "GameLevel"), "GameScore", String.valueOf(score),
                    "BoxType", box, "CreateTime", t, "GameSign", sign, "ExchangePointsID", "", "BoxQuantity", "1")));
        }
        if (sign.toLowerCase(Locale.ROOT).contains("slot") && score > 0) award(a, 0, "slot");
        return true;
    }

    synchronized Boolean gameOverWatchAd(JsonObject p) { return adCounter(account(p), "over|" + nonEmpty(p, "GameSign"), 5); }

    synchronized Boolean reviveGameWatchAd(JsonObject p) { return adCounter(account(p), "revive|" + nonEmpty(p, "GameSign"), 3); }

    synchronized JsonObject lotteryWatchAd(JsonObject p) {
        Account a = account(p);
        if (!adCounter(a, "lottery", 5)) throw new ApiError(BAD, "No more lottery draws today");
        return obj("AwardRecord", award(a, 0, "lottery"));
    }

    /** Counts an ad view of a kind per day; false once the daily limit is reached. Each view gives 1 point. */
    private boolean adCounter(Account a, String kind, int limit) {
        String k = a.id + "|" + kind + "|" + today();
        int n = adCounters.getOrDefault(k, 0);
        if (n >= limit) return false;
        adCounters.put(k, n + 1);
        a.points += 1;
        return true;
    }

    /** TopKind "1" = today, "2" = this week, anything else = all time. */
    synchronized JsonObject getRankList(JsonObject p) {
        Account me = account(p);
        String sign = str(p, "GameSign"), kind = str(p, "TopKind");
        int size = 10;
        try { size = Integer.parseInt(str(p, "TopSize")); } catch (NumberFormatException ignored) { }
        long nowS = now();
        long start, end;
        LocalDate d = today();
        if ("1".equals(kind)) { start = d.atStartOfDay().toEpochSecond(ZoneOffset.UTC); end = start + 86400; }
        else if ("2".equals(kind)) { start = d.minusDays(d.getDayOfWeek().getValue() - 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC); end = start + 7 * 86400; }
        else { start = 0; end = nowS + 86400; }
        Map<Integer, JsonObject> best = new HashMap<>();
        for (JsonObject s : scores) {
            long t = s.get("CreateTime").getAsLong();
            if (!s.get("GameSign").getAsString().equals(sign) || t < start || t >= end) continue;
            best.merge(s.get("AccountID").getAsInt(), s, (x, y) -> y.get("GameScore").getAsLong() > x.get("GameScore").getAsLong() ? y : x);
        }
        List<JsonObject> top = best.values().stream()
                .sorted(Comparator.comparingLong((JsonObject s) -> -s.get("GameScore").getAsLong()).thenComparingLong(s -> s.get("CreateTime").getAsLong()))
                .collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        boolean inTop = false;
        for (int i = 0; i < top.size() && i < size; i++) {
            JsonObject s = top.get(i);
            Account x = accounts.get(s.get("AccountID").getAsInt());
            if (x == me) inTop = true;
            rows.add(obj("AccountName", x.name, "AccountPhoto", x.photo, "GameScore", String.valueOf(s.get("GameScore").getAsLong()),
                    "CreateTime", s.get("CreateTime").getAsLong(), "BonusText", i < 3 ? (3 - i) * 100 + " Points" : ""));
        }
        JsonObject mine = best.get(me.id);
        return obj("Results", rows, "TopLeftSeconds", Math.max(0, end - nowS),
                "MyHighScore", mine == null ? JsonNull.INSTANCE : obj("IsInTop", inTop, "GameScore", String.valueOf(mine.get("GameScore").getAsLong()),
                        "AccountPhoto", me.photo));
    }

    // ---- invites
    synchronized JsonObject gameInviteList(JsonObject p) {
        Account a = account(p);
        String type = str(p, "RecRewardType");
        Set<String> statuses = new HashSet<>();
        for (String s : (p.has("InRecRewardStatus") ? str(p, "InRecRewardStatus") : str(p, "RecRewardStatus")).split(","))
            if (!s.trim().isEmpty()) statuses.add(s.trim());
        return page(filter(invites, i -> i.get("InviterID").getAsInt() == a.id
                && ("-1".equals(type) || type.isEmpty() || i.get("RecRewardType").getAsString().equals(type))
                && (statuses.isEmpty() || statuses.contains(i.get("RecRewardStatus").getAsString()))), p);
    }

    synchronized JsonObject getTopTotal(JsonObject p) { return inviteTop(account(p), 0); }

    synchronized JsonObject getTopMonth(JsonObject p) {
        LocalDate d = today();
        return inviteTop(account(p), d.withDayOfMonth(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
    }

    private JsonObject inviteTop(Account me, long since) {
        Map<Integer, Integer> counts = new HashMap<>();
        Map<Integer, Long> last = new HashMap<>();
        for (JsonObject i : invites) {
            if (i.get("CreateTime").getAsLong() < since) continue;
            int id = i.get("InviterID").getAsInt();
            counts.merge(id, 1, Integer::sum);
            last.merge(id, i.get("CreateTime").getAsLong(), Math::max);
        }
        List<Integer> order = counts.keySet().stream().sorted(Comparator.comparingInt((Integer id) -> -counts.get(id))).collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        JsonElement mine = JsonNull.INSTANCE;
        for (int n = 0; n < order.size(); n++) {
            Account x = accounts.get(order.get(n));
            JsonObject r = obj("AccountName", x.name, "AccountPhoto", x.photo, "CreateTime", last.get(x.id),
                    "BonusText", n < 3 ? (3 - n) * 100 + " Points" : "", "RecCount", String.valueOf(counts.get(x.id)));
            if (n < 10) rows.add(r);
            if (x == me) { mine = r.deepCopy(); ((JsonObject) mine).addProperty("Rank", n + 1); }
        }
        LocalDate d = today();
        long left = d.lengthOfMonth() - d.getDayOfMonth();
        return obj("MyRec", mine, "Results", rows, "TopMonthLeftDays", String.valueOf(left));
    }

    // ================================================================ chain queries (Mobile stand-in)

    synchronized JsonElement chain(String method, JsonObject p) {
        String addr = str(p, "Addr");
        switch (method) {
            case "btcGetBalance":
                // The balance sums every UTXO held for the address, including change added a
                // moment ago, because every output here counts as confirmed at once.
                return new JsonPrimitive(utxos.getOrDefault(addr, List.of()).stream().mapToLong(u -> u.value).sum());
            case "btcUnSpentList": {
                JsonArray arr = new JsonArray();
                for (Utxo u : utxos.getOrDefault(addr, List.of()))
                    arr.add(obj("TxID", u.txId, "Vout", u.vout, "Value", u.value, "Confirmations", confirmationsAt(u.created),
                            "Script", Chains.btcHash160(addr) == null ? "" : "76a914" + Chains.btcHash160(addr) + "88ac"));
                return arr;
            }
            case "ethGetBalance": return new JsonPrimitive(bal("ETH", addr).toString());
            case "ethGetBalanceERC20Token": return new JsonPrimitive(bal("ERC20:" + str(p, "ContractAddr").toLowerCase(Locale.ROOT), addr).toString());
            case "tronGetBalance": return new JsonPrimitive(bal("TRX", addr).toString());
            case "tronGetBalanceTRC10FromTronScan": return new JsonPrimitive(bal("TRC10:" + str(p, "TokenID"), addr).toString());
            case "tronGetBalanceTRC20FromTronScan": return new JsonPrimitive(bal("TRC20:" + str(p, "ContractAddr"), addr).toString());
            case "tronGetAccountFromTronScan": {
                long used = netUsedToday(addr);
                // Staked bandwidth and energy (netRemaining, netLimit, energyRemaining,
                // energyLimit) are fixed zeros, since the stub has no freezing of TRX. TronScan
                // reports the resources an account has staked. Only the free daily bandwidth is
                // tracked, through tronNet.
                return obj("address", addr, "balance", bal("TRX", addr).longValue(),
                        "bandwidth", obj("freeNetRemaining", Math.max(0, 1500 - used), "freeNetLimit", 1500, "netRemaining", 0,
                                "netLimit", 0, "energyRemaining", 0, "energyLimit", 0));
            }
            default: throw new ApiError(404, "Unknown chain method " + method);
        }
    }

    // ================================================================ internals

    private Tx spendBtc(String from, String to, long amount, long fee) {
        if (amount <= 0) throw new ApiError(BAD, "Invalid amount");
        if (fee < 0) throw new ApiError(BAD, "Invalid fee");
        List<Utxo> mine = utxos.getOrDefault(from, new ArrayList<>());
        List<Utxo> spend = new ArrayList<>();
        long sum = 0;
        for (Utxo u : mine) { if (sum >= amount + fee) break; spend.add(u); sum += u.value; }
        if (sum < amount + fee) throw new ApiError(BAD, "Insufficient BTC balance");
        mine.removeAll(spend);
        // The transaction id is 32 random bytes. On Bitcoin, a txid is the double SHA-256 of the
        // serialized transaction, so it follows from the transaction's contents.
        Tx tx = newTx("BTC", "BTC", from, to, BigInteger.valueOf(amount), Chains.hex(randomBytes(32)));
        tx.fee = BigInteger.valueOf(fee);
        utxos.computeIfAbsent(to, k -> new ArrayList<>()).add(new Utxo(tx.hash, 0, amount));
        if (sum - amount - fee > 0) utxos.computeIfAbsent(from, k -> new ArrayList<>()).add(new Utxo(tx.hash, 1, sum - amount - fee));
        return tx;
    }

    private Tx sendEth(String from, String to, Asset as, BigInteger amount, long gasLimit, BigInteger gweiPrice) {
        if (amount.signum() <= 0) throw new ApiError(BAD, "Invalid amount");
        BigInteger gasPrice = gweiPrice.multiply(BigInteger.TEN.pow(9));
        // A token transfer is charged min(GasLimit, 52000) gas. Because gasUsed never exceeds the
        // limit, the check below can refuse only plain ETH sends, where the limit is under 21000.
        // On Ethereum, the gas a contract call uses comes from executing it, and a limit below
        // that runs out of gas and still pays the fee.
        long gasUsed = "Coin".equals(as.type) ? 21000 : Math.min(gasLimit, 52000);
        if (gasLimit < gasUsed) throw new ApiError(BAD, "Gas limit too low");
        BigInteger fee = gasPrice.multiply(BigInteger.valueOf(gasUsed));
        BigInteger need = "Coin".equals(as.type) ? amount.add(fee) : fee;
        if (bal("ETH", from).compareTo(need) < 0) throw new ApiError(BAD, "Insufficient ETH balance");
        if (!"Coin".equals(as.type) && bal(as.ledgerKey(), from).compareTo(amount) < 0) throw new ApiError(BAD, "Insufficient " + as.name + " balance");
        credit("ETH", from, need.negate());
        if (!"Coin".equals(as.type)) credit(as.ledgerKey(), from, amount.negate());
        credit(as.ledgerKey(), to, amount);
        // The hash is a random 0x-prefixed 32-byte value. On Ethereum, it is the Keccak-256 hash
        // of the signed transaction. Transfers also carry no nonce here.
        Tx tx = newTx("Coin".equals(as.type) ? "ETH" : "ERC20", as.ledgerKey(), from, to, amount, "0x" + Chains.hex(randomBytes(32)));
        tx.fee = fee; tx.gasPrice = gasPrice; tx.gasUsed = BigInteger.valueOf(gasUsed);
        return tx;
    }

    /** TRON: each transfer uses ~270 bytes of bandwidth (free 1500/day, else burns 1000 sun/byte); TRC20 also burns energy. */
    private Tx sendTron(String from, String to, Asset as, BigInteger amount) {
        if (amount.signum() <= 0) throw new ApiError(BAD, "Invalid amount");
        long bytes = "TRC20".equals(as.type) ? 345 : 268;
        long used = netUsedToday(from);
        long netFee = used + bytes <= 1500 ? 0 : bytes * 1000;
        // The energy burned by a TRC20 transfer is a fixed number of sun. On TRON, it depends on
        // the energy the contract call consumes and on the network's energy price.
        long energyFee = "TRC20".equals(as.type) ? 13_844_520L : 0;
        BigInteger trx = bal("TRX", from);
        BigInteger needTrx = BigInteger.valueOf(netFee + energyFee).add("Coin".equals(as.type) ? amount : BigInteger.ZERO);
        if (!"Coin".equals(as.type) && bal(as.ledgerKey(), from).compareTo(amount) < 0) throw new ApiError(TRON_CONTRACT, "CONTRACT_VALIDATE_ERROR: balance is not sufficient");
        if ("Coin".equals(as.type) && trx.compareTo(amount) < 0) throw new ApiError(TRON_CONTRACT, "CONTRACT_VALIDATE_ERROR: balance is not sufficient");
        if (trx.compareTo(needTrx) < 0) throw new ApiError(TRON_BANDWIDTH, "BANDWITH_ERROR: not enough TRX for bandwidth/energy");
        if (netFee == 0) tronNet.put(from, new long[]{LocalDate.now(ZoneOffset.UTC).toEpochDay(), used + bytes});
        credit("TRX", from, needTrx.negate());
        if (!"Coin".equals(as.type)) credit(as.ledgerKey(), from, amount.negate());
        credit(as.ledgerKey(), to, amount);
        // The id is 32 random bytes. On TRON, a transaction id is the SHA-256 of the transaction's
        // raw data.
        Tx tx = newTx("Coin".equals(as.type) ? "TRX" : as.type, as.ledgerKey(), from, to, amount, Chains.hex(randomBytes(32)));
        tx.netFee = netFee; tx.energyFee = energyFee; tx.netUsage = netFee == 0 ? bytes : 0;
        tx.fee = BigInteger.valueOf(netFee + energyFee);
        return tx;
    }

    private long netUsedToday(String addr) {
        long[] n = tronNet.get(addr);
        return n != null && n[0] == LocalDate.now(ZoneOffset.UTC).toEpochDay() ? n[1] : 0;
    }

    private Tx newTx(String kind, String key, String from, String to, BigInteger amount, String hash) {
        Tx t = new Tx();
        t.kind = kind; t.ledgerKey = key; t.from = from; t.to = to; t.amount = amount; t.hash = hash;
        txs.add(t);
        return t;
    }

    private BigInteger bal(String key, String addr) {
        return ledger.getOrDefault(key + "|" + normAddr(key, addr), BigInteger.ZERO);
    }

    private void credit(String key, String addr, BigInteger delta) {
        ledger.merge(key + "|" + normAddr(key, addr), delta, BigInteger::add);
    }

    private static String normAddr(String key, String addr) {
        return key.equals("ETH") || key.startsWith("ERC20:") ? addr.toLowerCase(Locale.ROOT) : addr;
    }

    /** One block per 10 minutes (BTC) / 15 s (ETH) / 3 s (TRON) since the transaction, at least 1. */
    private static int confirmations(Tx t) {
        long age = (System.currentTimeMillis() - t.time) / 1000;
        long per = "BTC".equals(t.kind) ? 600 : t.kind.startsWith("E") ? 15 : 3;
        // Confirmations start at 1, so a transaction reads as mined the moment it is recorded. On
        // a real chain, a just-broadcast transaction has 0 confirmations until a block includes
        // it. For example, an ETH transfer 40 s old gives 1 + 40 / 15 = 3.
        return (int) Math.min(10_000, 1 + age / per);
    }

    /**
     * UTXOs count one block per 600 s from creation and start at 1, unlike Bitcoin, where a new
     * output has 0 confirmations until it is mined.
     */
    private static int confirmationsAt(long created) { return (int) Math.min(10_000, 1 + (System.currentTimeMillis() - created) / 600_000); }

    private JsonObject transResult(String field, String hash) {
        return obj("TransDecodeAndAdd", obj("Data", obj(field, obj("Hash", hash))));
    }

    private void authorize(Account a, JsonObject p, Asset as, BigInteger amount) {
        checkPay(a, str(p, "PayPassword"));
        String level = payLevel(as, amount);
        List<Runnable> consumes = new ArrayList<>();
        if (level.contains("GoogleAuth/SMSCode")) secondFactor(a, p, consumes);
        if (level.contains("EmailCode")) {
            if (a.email.isEmpty()) throw new ApiError(BAD, "Bind an email first");
            consumes.add(needCode(a.email, str(p, "EmailCode"), "Email"));
        }
        consumes.forEach(Runnable::run);
    }

    /** A Google code when Google auth is bound (or given), else an SMS code to the bound mobile. */
    private void secondFactor(Account a, JsonObject p, List<Runnable> consumes) {
        String g = str(p, "GoogleAuthCode");
        if (!a.googleSecret.isEmpty() && (!g.isEmpty() || a.mobile.isEmpty())) {
            if (!Totp.verify(a.googleSecret, g)) throw new ApiError(BAD, "Wrong Google Authenticator code");
        } else if (!a.mobile.isEmpty()) {
            consumes.add(needCode(mobileKey(a.countryCode, a.mobile), str(p, "SMSCode"), "SMS"));
        }
    }

    /** Below 0.01 BTC: pay password; below 0.5 BTC: also Google or SMS; above: also email. */
    private String payLevel(Asset as, BigInteger amount) {
        BigDecimal btc = toBtc(as, amount);
        if (btc.compareTo(new BigDecimal("0.01")) < 0) return "PayPassword";
        if (btc.compareTo(new BigDecimal("0.5")) < 0) return "PayPassword,GoogleAuth/SMSCode";
        return "PayPassword,GoogleAuth/SMSCode,EmailCode";
    }

    private BigDecimal toBtc(Asset as, BigInteger amount) {
        BigDecimal units = new BigDecimal(amount).movePointLeft(as.decimals);
        return units.multiply(usd.get(as.priceKey())).divide(usd.get("BTC"), 8, RoundingMode.HALF_UP);
    }

    private BigDecimal treasuryToBtc(String coin, BigInteger amount) {
        String key = "USDT".equals(coin) ? "USDT_TRC20" : "FTC".equals(coin) ? "FTC_TRC10" : coin;
        return new BigDecimal(amount).movePointLeft(TREASURY.get(coin)).multiply(usd.get(key)).divide(usd.get("BTC"), 8, RoundingMode.HALF_UP);
    }

    private void checkPay(Account a, String md5) {
        if (a.payPwd.isEmpty()) throw new ApiError(BAD, "Set a pay password first");
        if (!a.payPwd.equalsIgnoreCase(md5)) throw new ApiError(WRONG_PAY_PWD, "Wrong pay password");
    }

    private static String md5Arg(JsonObject p, String name) {
        String v = str(p, name).toLowerCase(Locale.ROOT);
        if (!v.matches("[0-9a-f]{32}")) throw new ApiError(BAD, "Invalid pay password");
        return v;
    }

    private Asset assetByPriceKey(String key) {
        for (Asset a : assets) if (a.priceKey().equalsIgnoreCase(key)) return a;
        throw new IllegalArgumentException("unknown asset " + key);
    }

    /** CoinType as the app sends it: "BTC", "USDT_TRC20", or a bare token name. */
    private Asset assetByCoinType(String coinType) {
        for (Asset a : assets) if (a.priceKey().equalsIgnoreCase(coinType)) return a;
        for (Asset a : assets) if (a.name.equalsIgnoreCase(coinType)) return a;
        throw new ApiError(BAD, "Unknown coin type " + coinType);
    }

    private Asset tronToken(JsonObject p, String type) {
        String ct = str(p, "CoinType");
        for (Asset a : assets)
            if (type.equals(a.type) && (a.priceKey().equalsIgnoreCase(ct) || a.name.equalsIgnoreCase(ct))) return a;
        throw new ApiError(BAD, "Unknown " + type + " token " + ct);
    }

    private static long gasLimit(JsonObject p, long dflt) {
        long g = (long) num(p, "GasLimit");
        return g <= 0 ? dflt : g;
    }

    private static BigInteger gwei(JsonObject p) {
        try {
            BigDecimal g = new BigDecimal(str(p, "GasPriceGWei"));
            if (g.signum() <= 0) throw new NumberFormatException();
            return g.setScale(0, RoundingMode.CEILING).toBigInteger();
        } catch (NumberFormatException e) {
            throw new ApiError(BAD, "Invalid gas price");
        }
    }

    // ---- accounts, codes, tokens
    private Account newAccount() {
        Account a = new Account();
        a.id = nextId++;
        a.boolId = String.valueOf(10_000_000 + random.nextInt(90_000_000));
        a.name = "User" + a.boolId.substring(4);
        byte[] h = randomBytes(20);
        a.btcHash160 = Chains.hex(h);
        a.btcAddr = Chains.btcAddress(h);
        a.ethAddr = Chains.ethAddress(randomBytes(20));
        a.tronAddr = Chains.tronAddress(randomBytes(20));
        a.imAccId = a.boolId; // the app treats the IM account and the Bool ID as one ID
        // The IM key pair: secp256k1, private key 32 bytes, public key 65 bytes uncompressed (04|X|Y), both hex.
        BigInteger d;
        do { d = new BigInteger(256, random); } while (d.signum() == 0 || d.compareTo(SECP256K1.getN()) >= 0);
        a.imPriKey = String.format("%064x", d);
        a.imPubKey = Chains.hex(SECP256K1.getG().multiply(d).normalize().getEncoded(false));
        accounts.put(a.id, a);
        return a;
    }

    private static final X9ECParameters SECP256K1 = CustomNamedCurves.getByName("secp256k1");

    /**
     * Creates or updates the account's user in the IM replacement: name, avatar (a full URL) and the
     * extension the chat screens read (BoolID, PubKey, Kind 0 = no VIP badge). A login also sets the
     * IM token the app logs in with (UserUtils.getLoginInfo: lowercase MD5 of the app token).
     */
    private void imSync(Account a, String token) {
        try {
            String avatar = a.photo.isEmpty() || a.photo.startsWith("http") ? a.photo : imageBase + (a.photo.startsWith("/") ? "" : "/") + a.photo;
            ImServer.registerUser(a.imAccId, a.name, avatar, obj("BoolID", a.boolId, "PubKey", a.imPubKey, "Kind", 0).toString());
            if (token != null) ImServer.setToken(a.imAccId, md5Hex(token));
        } catch (LinkageError e) {
            // run on its own without the IM replacement on the class path: nothing to keep in step
        }
    }

    private static String md5Hex(String s) {
        try {
            return Chains.hex(MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Account account(JsonObject p) {
        Account a = byToken.get(str(p, "Token"));
        if (a == null) throw new ApiError(BAD_TOKEN, "Login expired, please log in again");
        return a;
    }

    private Account optAccount(JsonObject p) { return byToken.get(str(p, "Token")); }

    private Account find(String account) {
        if (account == null) return null;
        Account a = byEmail.get(account.toLowerCase(Locale.ROOT));
        if (a != null) return a;
        String d = digits(account);
        for (Account x : accounts.values())
            if (!x.mobile.isEmpty() && (d.equals(x.mobile) || d.equals(x.countryCode + x.mobile))) return x;
        return byBoolId(account);
    }

    private Account byBoolId(String boolId) {
        for (Account x : accounts.values()) if (x.boolId.equals(boolId)) return x;
        return null;
    }

    private static String mobileKey(String cc, String mobile) { return digits(cc) + "-" + digits(mobile); }

    private String codeKey(String account) {
        if (account == null) return "";
        if (account.contains("@")) return account.toLowerCase(Locale.ROOT);
        if (account.contains("-")) return mobileKey(account.substring(0, account.indexOf('-')), account.substring(account.indexOf('-') + 1));
        String d = digits(account);
        for (String k : codes.keySet()) {
            if (k.contains("@")) continue;
            String m = k.substring(k.indexOf('-') + 1);
            if (d.equals(m) || d.equals(k.replace("-", ""))) return k;
        }
        return d;
    }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    private void issue(String key) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, new String[]{code, String.valueOf(System.currentTimeMillis())});
    }

    private boolean check(String key, String code) {
        String[] c = codes.get(key);
        return c != null && code != null && c[0].equals(code.trim()) && System.currentTimeMillis() - Long.parseLong(c[1]) < CODE_TTL_MS;
    }

    /** Checks now, consumes later (once every factor of the request has passed). */
    private Runnable needCode(String key, String code, String what) {
        if (!check(key, code)) throw new ApiError(BAD, "Wrong or expired " + what + " code");
        return () -> codes.remove(key);
    }

    private void consume(String key, String code, String what) { needCode(key, code, what).run(); }

    private JsonObject userInfo(Account a, String token) {
        return obj("ID", String.valueOf(a.id), "Token", token, "Name", a.name, "Email", a.email, "Mobile", a.mobile,
                "CountryCode", a.countryCode, "BTCAddr", a.btcAddr, "ETHAddr", a.ethAddr, "TRONAddr", a.tronAddr,
                "IsBindEmail", !a.email.isEmpty(), "IsBindGoogleAuth", !a.googleSecret.isEmpty(),
                "IsBindPayPassword", !a.payPwd.isEmpty(), "Status", 1, "IMAccID", a.imAccId, "IMPubKey", a.imPubKey,
                "IMPriKey", a.imPriKey, "IMStatus", 1);
    }

    private JsonObject accountInfo(Account a) {
        BigDecimal hot = BigDecimal.ZERO;
        for (Asset as : assets) {
            String addr = "Bitcoin".equals(as.chain) ? a.btcAddr : "Ethereum".equals(as.chain) ? a.ethAddr : a.tronAddr;
            BigInteger b = "Bitcoin".equals(as.chain) ? BigInteger.valueOf(utxos.getOrDefault(addr, List.of()).stream().mapToLong(u -> u.value).sum())
                    : bal(as.ledgerKey(), addr);
            hot = hot.add(toBtc(as, b));
        }
        return obj("ID", String.valueOf(a.id), "BoolID", a.boolId, "Name", a.name, "Photo", a.photo, "Email", a.email, "Mobile", a.mobile,
                "CountryCode", a.countryCode, "Lang", a.lang, "BTCAddr", a.btcAddr, "ETHAddr", a.ethAddr, "TRONAddr", a.tronAddr,
                "BtcPubKeyHash160", a.btcHash160, "IMAccID", a.imAccId, "IMPubKey", a.imPubKey, "IMStatus", 1,
                "PayPasswordHint", a.hint, "IsBindEmail", !a.email.isEmpty(), "IsBindMobile", !a.mobile.isEmpty(),
                "IsBindGoogleAuth", !a.googleSecret.isEmpty(), "IsBindPayPassword", !a.payPwd.isEmpty(),
                // Large balances on the hot (on-chain) wallet: the app suggests moving them into the treasury.
                "IsHotBalanceRisk", hot.compareTo(BigDecimal.ONE) >= 0, "Points", String.valueOf(a.points));
    }

    // ---- JSON helpers
    static String str(JsonObject p, String name) {
        JsonElement e = p.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject p, String name) {
        String s = str(p, name).trim();
        if (s.isEmpty()) return 0;
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { throw new ApiError(BAD, "Invalid " + name); }
    }

    static BigInteger bigArg(JsonObject p, String name) {
        try {
            BigInteger v = new BigDecimal(str(p, name).trim()).toBigIntegerExact();
            if (v.signum() < 0) throw new NumberFormatException();
            return v;
        } catch (NumberFormatException | ArithmeticException e) {
            throw new ApiError(BAD, "Invalid " + name);
        }
    }

    private static String nonEmpty(JsonObject p, String name) {
        String v = str(p, name).trim();
        if (v.isEmpty()) throw new ApiError(BAD, name + " is required");
        return v;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(json(x)); return a; }
        return new JsonPrimitive(v.toString());
    }

    private static JsonObject page(List<? extends JsonElement> rows, JsonObject p) {
        int page = Math.max(1, (int) num(p, "Page"));
        int size = p.has("PageSize") ? Math.max(1, (int) num(p, "PageSize")) : 20;
        int total = rows.size();
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) arr.add(rows.get(i));
        return obj("ResultPage", obj("Page", page, "PageSize", size, "TotalCount", total, "TotalPage", (total + size - 1) / size),
                "Results", arr);
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> f) {
        return rows.stream().filter(f).collect(Collectors.toList());
    }

    private static String plain(BigDecimal d) { return d.stripTrailingZeros().toPlainString(); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static LocalDate today() { return LocalDate.now(ZoneOffset.UTC); }

    private byte[] randomBytes(int n) { byte[] b = new byte[n]; random.nextBytes(b); return b; }

    static byte[] sha256(byte[] b) {
        try { return MessageDigest.getInstance("SHA-256").digest(b); } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
