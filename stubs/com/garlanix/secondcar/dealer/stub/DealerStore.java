/*
 * Plain stand-in for the dealer's servers (not the real service): what it keeps in memory.
 */
package com.garlanix.secondcar.dealer.stub;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Accounts and their tokens, the SMS codes sent, messages, the latest app release, and a list of
 * records per kind (cars, leads, orders, ...) that the path classes keep what is posted in. Every method
 * is synchronized: the server answers on several threads.
 */
public final class DealerStore {

    /** The account seeded for password login. */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "dealer123";

    static final long SMS_VALID_MILLIS = 5 * 60 * 1000L;
    static final long SMS_RESEND_MILLIS = 60 * 1000L;

    /** One message of the message centre; the public fields are the JSON the app reads. */
    public static final class Message {
        public int id;
        public String title;
        public String content;
        public int messageType;
        public int isRead;
        public int skipType;
        public String skipLocation;
        public String param;
        public String createTime;
        public String updateTime;
        transient int customerId;
    }

    /** The release the update check reports; url is filled in per request. */
    public static final class Release {
        public int versionCode;
        public String versionName;
        public String comment;
        public int isForce;
    }

    private static final class SmsCode {
        final String code;
        final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> oldTokens = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private Release release;

    DealerStore() {
        seed();
    }

    synchronized void clear() {
        accounts.clear();
        oldTokens.clear();
        smsCodes.clear();
        messages.clear();
        records.clear();
        ids.set(1000);
        seed();
    }

    private void seed() {
        Account demo = newAccount(DEMO_PHONE, 201, "北京");
        demo.password = DEMO_PASSWORD;
        demo.authStatus = 2;
        Release r = new Release();
        r.versionCode = Integer.getInteger("dealer.stub.versionCode", 1);
        r.versionName = System.getProperty("dealer.stub.versionName", "1.0.0");
        r.comment = "";
        r.isForce = 0;
        release = r;
    }

    /** A new id, unique within this store. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- accounts ----

    public synchronized Account account(String phone) {
        return phone == null ? null : accounts.get(phone);
    }

    /** Every account, in the order they were made. */
    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    public synchronized Account accountByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    /** The account that held this token before its latest login, or null. */
    public synchronized Account accountByOldToken(String token) {
        return token == null ? null : oldTokens.get(token);
    }

    public synchronized Account accountByInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (a.inviteCode != null && a.inviteCode.equalsIgnoreCase(code)) {
                return a;
            }
        }
        return null;
    }

    /** Registers a phone number; the account gets a welcome message. */
    public synchronized Account newAccount(String phone, int cityId, String cityName) {
        Account a = new Account();
        a.customerId = nextId();
        a.userName = phone;
        a.createTime = now();
        a.cityId = cityId;
        a.cityName = cityName;
        a.inviteCode = String.format(Locale.US, "D%05d", a.customerId);
        accounts.put(phone, a);
        addMessage(a, "欢迎使用车商助手", "您的账号已注册成功，认证车商后可使用更多工具。", 0, 1, "2", "");
        return a;
    }

    /** Adds an account that can log in with a password (for tests). */
    public synchronized Account addAccount(String phone, String password) {
        Account a = account(phone);
        if (a == null) {
            a = newAccount(phone, 201, "北京");
        }
        a.password = password;
        return a;
    }

    /** Deletes (cancels) an account: its phone and tokens are forgotten; the phone may register again. */
    public synchronized void removeAccount(Account a) {
        accounts.values().remove(a);
        oldTokens.values().removeIf(held -> held == a);
    }

    /** Starts a new session: a fresh token; the previous one now answers "logged in elsewhere". */
    public synchronized String login(Account a) {
        if (a.token != null) {
            oldTokens.put(a.token, a);
        }
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a.token;
    }

    // ---- SMS codes ----

    /**
     * Sends (keeps) a new 6-digit code for the phone and kind ("login", "payPassword", ...). Returns
     * null when one was sent less than a minute ago.
     */
    public synchronized String sendSmsCode(String phone, String kind) {
        String key = kind + ":" + phone;
        SmsCode last = smsCodes.get(key);
        long now = System.currentTimeMillis();
        if (last != null && now - last.sentAt < SMS_RESEND_MILLIS) {
            return null;
        }
        // No leading zero: the app's code fields (DecimalInputFilter) refuse a leading "0".
        String code = String.format(Locale.US, "%06d", 100000 + random.nextInt(900000));
        smsCodes.put(key, new SmsCode(code, now));
        System.out.println("[dealer stand-in] SMS code for " + phone + " (" + kind + "): " + code);
        return code;
    }

    /** The last code sent to the phone for this kind, or null. */
    public synchronized String lastSmsCode(String phone, String kind) {
        SmsCode c = smsCodes.get(kind + ":" + phone);
        return c == null ? null : c.code;
    }

    /** True when the code matches the one sent and is still valid; a matching code is used up. */
    public synchronized boolean checkSmsCode(String phone, String kind, String code) {
        String key = kind + ":" + phone;
        SmsCode c = smsCodes.get(key);
        if (c == null || code == null || !c.code.equals(code.trim())
                || System.currentTimeMillis() - c.sentAt > SMS_VALID_MILLIS) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    // ---- messages ----

    public synchronized Message addMessage(Account to, String title, String content, int messageType,
                                           int skipType, String skipLocation, String param) {
        Message m = new Message();
        m.id = nextId();
        m.customerId = to.customerId;
        m.title = title;
        m.content = content;
        m.messageType = messageType;
        m.skipType = skipType;
        m.skipLocation = skipLocation;
        m.param = param;
        m.createTime = now();
        m.updateTime = m.createTime;
        messages.add(0, m);
        return m;
    }

    /** The account's messages, newest first. */
    public synchronized List<Message> messages(Account a) {
        List<Message> result = new ArrayList<>();
        for (Message m : messages) {
            if (m.customerId == a.customerId) {
                result.add(m);
            }
        }
        return result;
    }

    public synchronized Message message(Account a, int id) {
        for (Message m : messages) {
            if (m.customerId == a.customerId && m.id == id) {
                return m;
            }
        }
        return null;
    }

    public synchronized boolean deleteMessage(Account a, int id) {
        Message m = message(a, id);
        return m != null && messages.remove(m);
    }

    // ---- app release ----

    public synchronized Release release() {
        return release;
    }

    public synchronized void setRelease(int versionCode, String versionName, String comment, boolean force) {
        Release r = new Release();
        r.versionCode = versionCode;
        r.versionName = versionName;
        r.comment = comment;
        r.isForce = force ? 1 : 0;
        release = r;
    }

    // ---- records kept for the path classes ----

    /**
     * The live list of records of one kind (for example "fastsell"), created empty on first use.
     * Callers synchronize on the store while they read or change it.
     */
    public synchronized List<Map<String, Object>> records(String kind) {
        List<Map<String, Object>> list = records.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            records.put(kind, list);
        }
        return list;
    }

    /** Adds a record with a new "id" and "createTime" and returns it. */
    public synchronized Map<String, Object> addRecord(String kind, Map<String, Object> fields) {
        Map<String, Object> record = new LinkedHashMap<>(fields);
        record.put("id", nextId());
        record.put("createTime", now());
        records(kind).add(0, record);
        return record;
    }

    /** The record of that kind with that id, or null. */
    public synchronized Map<String, Object> record(String kind, Object id) {
        for (Map<String, Object> r : records(kind)) {
            if (String.valueOf(r.get("id")).equals(String.valueOf(id))) {
                return r;
            }
        }
        return null;
    }
}
