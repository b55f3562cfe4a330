/*
 * Answers the app's HTTP calls from a local MockWebServer, keeping everything in in-memory maps.
 * dispatch records every request, then routes it by path prefix to the handler for accounts, cloud
 * storage, AI, the speech socket, objects, downloads or pages. It does this while holding the
 * instance's lock, which the synchronized test methods also take. A RuntimeException thrown in a
 * handler becomes a 400 response carrying the exception text, and a path that matches no route
 * gets a 404. requests() and awaitRequest read the CopyOnWriteArrayList without that lock, so a
 * test can wait for a request while dispatch keeps adding to the list.
 */
package com.pelrerel.glasses.phone.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MultipartReader;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Stands in for the app's servers (account, devices and config, update check and notices, cloud
 * storage /wangpan, AI /ai and its speech to text web socket /ai/asr, object storage /oss, web
 * pages /h5): one MockWebServer on 127.0.0.1 with a Dispatcher, all state in memory. Answers
 * follow from what was sent and stored; business errors come as HTTP 200 with the envelope code
 * (40001 no or unknown session, 40002 a session replaced by a later sign-in, 50002 account
 * exists / unknown account, 50003 wrong password, 50015 wrong code), as the client reads them.
 *
 * From a test (Robolectric):
 * <pre>
 *   ServerStandIn server = ServerStandIn.start();   // before the app's first request
 *   String userId = server.registerUser("+86", "13800000000", "secret1");   // an existing account
 *   AcountManager.getInstance().updateUser(server.signIn(userId));          // signed in, if wanted
 *   // ... drive the app; the code a screen had sent by SMS or e-mail: server.lastCode("13800000000")
 *   RecordedRequest r = server.awaitRequest("/api/api/device/bindList");    // waits, then takes it
 * </pre>
 * start() starts one server per test class loader and keeps it (RetrofitClient keeps the first base
 * URL it reads), points NetServiceConfiguration.serverUrl at it and clears all stored state, so
 * every test begins with an empty server. The start command does the same. What an operator puts
 * on the server: publishRelease, publishNotice; what a test may read back: devices, configs,
 * denounces, objectNames, objectBytes, quickNotes, requests. Add endpoints in the same style.
 */
public class ServerStandIn extends Dispatcher {

    public static final int CODE_OK = 1;
    public static final int CODE_TOKEN_INVALID = 40001;
    public static final int CODE_SIGNED_IN_ELSEWHERE = 40002;
    public static final int CODE_ACCOUNT = 50002;
    public static final int CODE_PASSWORD = 50003;
    public static final int CODE_SMS_CODE = 50015;

    private static ServerStandIn instance;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    // Account state.
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();          // target|msgType -> code
    private final Map<String, String> lastCodes = new HashMap<>();      // target -> last code sent
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Account> oldSessions = new HashMap<>();
    // Releases and notices published by the operator (a test).
    private final List<JsonObject> releases = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final Map<String, byte[]> downloads = new HashMap<>();
    private final List<JsonObject> denounces = new ArrayList<>();
    // Cloud storage: object name "<userId>/<resource_type>/<yyyyMMdd>/<file>" -> object.
    private final Map<String, CloudObject> objects = new TreeMap<>();
    private final Map<String, LinkedHashMap<String, String>> quickNotes = new HashMap<>();
    // AI state per user id.
    private final Map<String, List<JsonObject>> aiMessages = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> experts = new HashMap<>();
    // The voice-master recording the glasses are streaming now, per user id.
    private final Map<String, JsonObject> liveVoices = new HashMap<>();
    private boolean breakOffStreams;

    static class Account {
        String userId;
        String area;
        String mobile;
        String email;
        String password;
        String glassToken;
        final List<JsonObject> devices = new ArrayList<>();
        final Map<String, JsonObject> configs = new LinkedHashMap<>();
    }

    static class CloudObject {
        byte[] bytes;
        String resourceType;
        String dateTime;
        String location;
        String custom;
    }

    public static synchronized ServerStandIn start() {
        if (instance == null) {
            instance = new ServerStandIn();
            instance.server.setDispatcher(instance);
            try {
                instance.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        NetServiceConfiguration.serverUrl = instance.url();
        instance.reset();
        return instance;
    }

    /** "http://127.0.0.1:port", no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public synchronized void reset() {
        requests.clear();
        accounts.clear();
        codes.clear();
        lastCodes.clear();
        sessions.clear();
        oldSessions.clear();
        releases.clear();
        notices.clear();
        downloads.clear();
        denounces.clear();
        liveVoices.clear();
        breakOffStreams = false;
        objects.clear();
        quickNotes.clear();
        aiMessages.clear();
        experts.clear();
    }

    // ---- what a test (the operator, or the user reading their phone) does -------------------

    /** The last code the server sent by SMS or e-mail to this mobile number or address. */
    public synchronized String lastCode(String target) {
        return lastCodes.get(target);
    }

    /** An existing account with a password; returns its user id. */
    public synchronized String registerUser(String area, String mobile, String password) {
        Account a = newAccount();
        a.area = area;
        a.mobile = mobile;
        a.password = password;
        return a.userId;
    }

    public synchronized String registerEmailUser(String email, String password) {
        Account a = newAccount();
        a.email = email;
        a.password = password;
        return a.userId;
    }

    /** Opens a session for the user, as a sign-in does; returns the user as the app stores it. */
    public synchronized com.pelrerel.glasses.phone.entity.UserEntity signIn(String userId) {
        return gson.fromJson(newSession(account(userId)), com.pelrerel.glasses.phone.entity.UserEntity.class);
    }

    /** Publishes an app release; its APK is served at the url the update check names. */
    public synchronized void publishRelease(int versionCode, String version, String content, int isForce, byte[] apk) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(releases.size() + 1));
        r.addProperty("version", version);
        r.addProperty("versionCode", versionCode);
        r.addProperty("content", content);
        r.addProperty("isForce", isForce);
        r.addProperty("device", 1);
        String path = "/download/app-" + version + ".apk";
        downloads.put(path, apk);
        r.addProperty("url", url() + path);
        releases.add(r);
    }

    /** Publishes a notice for Android; an image, when given, is served at its imageUrl. */
    public synchronized void publishNotice(String title, String content, String button, byte[] image) {
        JsonObject n = new JsonObject();
        String id = String.valueOf(notices.size() + 1);
        n.addProperty("id", id);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("button", button);
        n.addProperty("seq", notices.size() + 1);
        n.addProperty("noticeType", "announcement_app_upgraded");
        if (image != null) {
            String path = "/download/notice-" + id + ".png";
            downloads.put(path, image);
            n.addProperty("imageUrl", url() + path);
        }
        notices.add(n);
    }

    public synchronized List<JsonObject> devices(String userId) {
        return new ArrayList<>(account(userId).devices);
    }

    public synchronized Map<String, JsonObject> configs(String userId) {
        return new LinkedHashMap<>(account(userId).configs);
    }

    /**
     * The glasses stream a voice-master recording: what the server has heard of it so far. While
     * not final the app follows it as it grows; a final one ends the live transcript.
     */
    public synchronized void hearLive(String userId, String voiceId, String heardSoFar, boolean isFinal) {
        JsonObject voice = new JsonObject();
        voice.addProperty("role", "user");
        voice.addProperty("expert", "<voicemaster>");
        voice.addProperty("voice_id", voiceId);
        voice.addProperty("type", "voice");
        voice.addProperty("content", heardSoFar);
        voice.addProperty("timestamp", System.currentTimeMillis() / 1000);
        voice.addProperty("is_final", isFinal);
        voice.add("translations", new JsonObject());
        liveVoices.put(userId, voice);
    }

    /** From now on chat answers stop half way, the connection dropped. */
    public synchronized void breakOffStreams() {
        breakOffStreams = true;
    }

    public synchronized List<JsonObject> denounces() {
        return new ArrayList<>(denounces);
    }

    /** Names of the stored cloud objects. */
    public synchronized List<String> objectNames() {
        return new ArrayList<>(objects.keySet());
    }

    /** Stores an object as put_object does: under userId/resourceType/dateTime/fileName. */
    public synchronized void putObject(String userId, String resourceType, String dateTime, String fileName, byte[] bytes, String custom) {
        CloudObject o = new CloudObject();
        o.resourceType = resourceType;
        o.dateTime = dateTime;
        o.location = "";
        o.custom = custom;
        o.bytes = bytes;
        objects.put(userId + "/" + resourceType + "/" + dateTime + "/" + fileName, o);
    }

    public synchronized byte[] objectBytes(String name) {
        CloudObject o = objects.get(name);
        return o == null ? null : o.bytes;
    }

    public synchronized List<String> quickNotes(String userId) {
        LinkedHashMap<String, String> notes = quickNotes.get(userId);
        return notes == null ? new ArrayList<>() : new ArrayList<>(notes.values());
    }

    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Waits up to 5 s for the next request whose path (without query) is this one, and takes it
     * from the list, so a second call waits for the second such request.
     */
    public RecordedRequest awaitRequest(String path) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (RecordedRequest r : requests) {
                if (path.equals(r.getRequestUrl().encodedPath())) {
                    requests.remove(r);
                    return r;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests.size() + " requests");
    }

    // ---- dispatch ---------------------------------------------------------------------------

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestUrl().encodedPath();
        try {
            synchronized (this) {
                if (path.startsWith("/api/api/")) {
                    return json(api(path.substring("/api/api".length()), request));
                } else if (path.startsWith("/wangpan/")) {
                    return wangpan(path.substring("/wangpan".length()), request);
                } else if (path.equals("/ai/asr")) {
                    return new MockResponse().withWebSocketUpgrade(new Asr());
                } else if (path.startsWith("/ai/")) {
                    return ai(path.substring("/ai".length()), request);
                } else if (path.startsWith("/oss/")) {
                    return object(path.substring("/oss/".length()), null);
                } else if (downloads.containsKey(path)) {
                    return new MockResponse().setBody(new Buffer().write(downloads.get(path)));
                } else if (path.startsWith("/h5/")) {
                    return page(path.substring("/h5/".length()));
                }
            }
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("isSuccess", code == CODE_OK);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data != null) {
            o.addProperty("data", data.toString());
        }
        return o;
    }

    private static JsonObject ok(Object data) {
        return envelope(CODE_OK, "success", data);
    }

    private static JsonElement body(RecordedRequest r) {
        String s = r.getBody().clone().readUtf8();
        return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- account, devices, config, notices, update (/api/api) --------------------------------

    private JsonObject api(String path, RecordedRequest r) {
        JsonElement in = body(r);
        JsonObject b = in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        String mobile = str(b, "mobile");
        String email = str(b, "email");
        switch (path) {
            case "/common/msg":
            case "/common/email": {
                String target = email != null ? email : mobile;
                String msgType = str(b, "msgType");
                if ("1".equals(msgType) && find(str(b, "area"), mobile, email) != null) {
                    return envelope(CODE_ACCOUNT, "account already exists", null);
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(target + "|" + msgType, code);
                lastCodes.put(target, code);
                JsonObject sms = new JsonObject();
                sms.addProperty("code", CODE_OK);
                sms.addProperty("message", "code sent to " + target);
                return ok(sms);
            }
            case "/auth/loginByCode": {
                if (!useCode(mobile, "9", str(b, "code"))) {
                    return envelope(CODE_SMS_CODE, "wrong code", null);
                }
                Account a = find(str(b, "area"), mobile, null);
                if (a == null) {
                    a = newAccount();
                    a.area = str(b, "area");
                    a.mobile = mobile;
                }
                return ok(newSession(a));
            }
            case "/auth/login":
            case "/email/login": {
                Account a = find(str(b, "area"), mobile, email);
                if (a == null) {
                    return envelope(CODE_ACCOUNT, "no such account", null);
                }
                if (a.password == null || !a.password.equals(str(b, "password"))) {
                    return envelope(CODE_PASSWORD, "wrong password", null);
                }
                return ok(newSession(a));
            }
            case "/auth/register":
            case "/email/register": {
                String target = email != null ? email : mobile;
                if (find(str(b, "area"), mobile, email) != null) {
                    return envelope(CODE_ACCOUNT, "account already exists", null);
                }
                if (!useCode(target, "1", str(b, "code"))) {
                    return envelope(CODE_SMS_CODE, "wrong code", null);
                }
                Account a = newAccount();
                a.area = str(b, "area");
                a.mobile = mobile;
                a.email = email;
                a.password = str(b, "password");
                return ok(newSession(a));
            }
            case "/auth/resetPassword":
            case "/email/resetPassword": {
                String target = email != null ? email : mobile;
                Account a = find(str(b, "area"), mobile, email);
                if (a == null) {
                    return envelope(CODE_ACCOUNT, "no such account", null);
                }
                if (!useCode(target, "2", str(b, "code"))) {
                    return envelope(CODE_SMS_CODE, "wrong code", null);
                }
                a.password = str(b, "password");
                return ok(null);
            }
            case "/auth/refreshToken": {
                JsonObject t = new JsonObject();
                String token = str(b, "token");
                Account a = sessions.remove(token);
                t.addProperty("currentToken", token);
                if (a == null) {
                    t.addProperty("code", oldSessions.containsKey(token) ? CODE_SIGNED_IN_ELSEWHERE : CODE_TOKEN_INVALID);
                    t.addProperty("message", "token invalid");
                } else {
                    String s = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(s, a);
                    t.addProperty("code", CODE_OK);
                    t.addProperty("newToken", s);
                }
                return t;
            }
            case "/common/check": {
                JsonObject newest = null;
                for (JsonObject rel : releases) {
                    if (rel.get("device").getAsInt() == b.get("device").getAsInt()
                            && (newest == null || rel.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                        newest = rel;
                    }
                }
                if (newest == null || newest.get("versionCode").getAsInt() <= b.get("versionCode").getAsInt()) {
                    return envelope(0, "already the latest version", null);
                }
                return ok(newest);
            }
            case "/appNotice/list": {
                JsonArray list = new JsonArray();
                int after = str(b, "id") == null ? 0 : Integer.parseInt(str(b, "id"));
                if ("android".equals(str(b, "os"))) {
                    for (JsonObject n : notices) {
                        if (n.get("seq").getAsInt() > after && n.get("noticeType").getAsString().equals(str(b, "noticeType"))) {
                            list.add(n);
                        }
                    }
                }
                return ok(list);
            }
        }
        // Everything below needs a session.
        String session = r.getHeader("sessionId");
        if (session == null && r.getHeader("Authorization") != null) {
            session = r.getHeader("Authorization").replaceFirst("^Bearer ", "");
        }
        Account a = session == null ? null : sessions.get(session);
        if (a == null) {
            return session != null && oldSessions.containsKey(session)
                    ? envelope(CODE_SIGNED_IN_ELSEWHERE, "signed in on another phone", null)
                    : envelope(CODE_TOKEN_INVALID, "please sign in", null);
        }
        switch (path) {
            case "/user/updateAccount":
                if (find(str(b, "area"), mobile, null) != null) {
                    return envelope(CODE_ACCOUNT, "account already exists", null);
                }
                if (!useCode(mobile, "2", str(b, "code"))) {
                    return envelope(CODE_SMS_CODE, "wrong code", null);
                }
                a.area = str(b, "area");
                a.mobile = mobile;
                return ok(user(a, session));
            case "/email/changeEmail":
                if (!useCode(email, "3", str(b, "code"))) {
                    return envelope(CODE_SMS_CODE, "wrong code", null);
                }
                a.email = email;
                return ok("success");
            case "/user/exitUser": {
                String target = email != null ? email : mobile;
                if (!useCode(target, "9", str(b, "code")) || (email != null ? !email.equals(a.email) : !String.valueOf(mobile).equals(a.mobile))) {
                    return envelope(CODE_SMS_CODE, "wrong code", null);
                }
                accounts.remove(a);
                sessions.values().removeIf(x -> x == a);
                return ok("success");
            }
            case "/user/logout":
                sessions.remove(session);
                return ok("success");
            case "/device/bindList": {
                JsonArray list = new JsonArray();
                a.devices.forEach(list::add);
                return ok(list);
            }
            case "/device/bind": {
                String serial = str(b, "serial");
                for (Account other : accounts) {
                    if (other != a && indexOfDevice(other, serial) >= 0) {
                        return envelope(50010, "device is bound to another account", null);
                    }
                }
                int i = indexOfDevice(a, serial);
                JsonObject d = i >= 0 ? a.devices.remove(i) : new JsonObject();
                d.addProperty("id", String.valueOf(a.devices.size() + 1));
                d.addProperty("deviceId", serial);
                d.addProperty("deviceName", str(b, "deviceName"));
                d.addProperty("mac", str(b, "mac"));
                d.addProperty("serial", serial);
                d.addProperty("activeTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date()));
                a.devices.add(d);
                return ok("success");
            }
            case "/device/unBind": {
                int i = indexOfDevice(a, str(b, "serial"));
                if (i < 0) {
                    return envelope(50011, "device is not bound", null);
                }
                a.devices.remove(i);
                return ok("success");
            }
            case "/config/saveList":
                for (JsonElement e : in.getAsJsonArray()) {
                    a.configs.put(str(e.getAsJsonObject(), "configKey"), e.getAsJsonObject());
                }
                return ok("success");
            case "/config/getList": {
                JsonArray list = new JsonArray();
                for (JsonElement key : in.isJsonArray() ? in.getAsJsonArray() : new JsonArray()) {
                    if (a.configs.containsKey(key.getAsString())) {
                        list.add(a.configs.get(key.getAsString()));
                    }
                }
                if (!in.isJsonArray()) {
                    a.configs.values().forEach(list::add);
                }
                return ok(list);
            }
            case "/userAiDenounce":
                b.addProperty("userId", a.userId);
                denounces.add(b);
                return ok("success");
        }
        return envelope(404, "no such endpoint", null);
    }

    private Account newAccount() {
        Account a = new Account();
        a.userId = String.valueOf(100000 + accounts.size() + 1 + random.nextInt(1000) * 1000);
        a.glassToken = UUID.randomUUID().toString().replace("-", "");
        accounts.add(a);
        return a;
    }

    private Account account(String userId) {
        for (Account a : accounts) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        throw new IllegalArgumentException("no user " + userId);
    }

    private Account find(String area, String mobile, String email) {
        for (Account a : accounts) {
            if (mobile != null && mobile.equals(a.mobile) && (area == null || a.area == null || area.equals(a.area))
                    || email != null && email.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    private boolean useCode(String target, String msgType, String code) {
        String key = target + "|" + msgType;
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    /** A new session; the account's earlier sessions now answer "signed in elsewhere". */
    private JsonObject newSession(Account a) {
        for (Iterator<Map.Entry<String, Account>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Account> e = it.next();
            if (e.getValue() == a) {
                oldSessions.put(e.getKey(), a);
                it.remove();
            }
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, a);
        return user(a, session);
    }

    private JsonObject user(Account a, String session) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", a.userId);
        u.addProperty("sessionId", session);
        u.addProperty("mobile", a.mobile);
        u.addProperty("email", a.email);
        u.addProperty("country", a.area);
        u.addProperty("nickName", a.mobile != null ? a.mobile : a.email);
        u.addProperty("isSettingPwd", a.password != null ? "Y" : "N");
        u.addProperty("glassToken", a.glassToken);
        return u;
    }

    private static int indexOfDevice(Account a, String serial) {
        for (int i = 0; i < a.devices.size(); i++) {
            if (a.devices.get(i).get("serial").getAsString().equals(serial)) {
                return i;
            }
        }
        return -1;
    }

    // ---- cloud storage (/wangpan) ------------------------------------------------------------

    private MockResponse wangpan(String path, RecordedRequest r) {
        String userId = r.getRequestUrl().queryParameter("user_id");
        if (userId == null || accounts.stream().noneMatch(a -> a.userId.equals(userId))) {
            return new MockResponse().setResponseCode(403).setBody("{\"message\":\"unknown user\"}");
        }
        switch (path) {
            case "/put_object": {
                Map<String, Object> parts = multipart(r);
                CloudObject o = new CloudObject();
                o.resourceType = (String) parts.get("resource_type");
                o.dateTime = (String) parts.get("date_time");
                o.location = (String) parts.get("location");
                o.custom = (String) parts.get("custom");
                o.bytes = (byte[]) parts.get("file");
                String name = userId + "/" + o.resourceType + "/" + o.dateTime + "/" + parts.get("file.name");
                objects.put(name, o);
                java.util.regex.Matcher record = java.util.regex.Pattern.compile("\\.record-(\\w+)\\.").matcher(name);
                if ("audios".equals(o.resourceType) && record.find()) {
                    // A voice-master recording: it joins the history with what was heard in it,
                    // stamped with the upload's second, or the second after the user's latest
                    // voice message, so that the app deletes by a stamp no other one has.
                    List<JsonObject> history = aiMessages.computeIfAbsent(userId, k -> new ArrayList<>());
                    long stamp = System.currentTimeMillis() / 1000;
                    for (JsonObject m : history) {
                        if ("<voicemaster>".equals(str(m, "expert")) && m.get("timestamp").getAsLong() >= stamp) {
                            stamp = m.get("timestamp").getAsLong() + 1;
                        }
                    }
                    JsonObject voice = new JsonObject();
                    voice.addProperty("role", "assistant");
                    voice.addProperty("expert", "<voicemaster>");
                    voice.addProperty("voice_id", record.group(1));
                    voice.addProperty("voice_url", url() + "/oss/" + name);
                    voice.addProperty("timestamp", stamp);
                    voice.addProperty("location", o.location);
                    voice.addProperty("content", transcribe(o.bytes));
                    history.add(voice);
                }
                JsonObject res = new JsonObject();
                res.addProperty("message", "success");
                res.addProperty("object_name", name);
                res.addProperty("temp_url", url() + "/oss/" + name);
                return json(res);
            }
            case "/get_object": {
                String thumbnail = r.getRequestUrl().queryParameter("thumbnail");
                return object(userId + "/" + r.getHeader("resource-type") + "/" + r.getHeader("date-time") + "/"
                        + (thumbnail != null ? thumbnail : r.getHeader("filename")), thumbnail);
            }
            case "/get_object_meta": {
                CloudObject o = objects.get(userId + "/" + r.getHeader("resource-type") + "/" + r.getHeader("date-time") + "/" + r.getHeader("filename"));
                return o == null ? new MockResponse().setResponseCode(404) : json(meta(o));
            }
            case "/delete_object": {
                Map<String, Object> parts = multipart(r);
                String name = userId + "/" + parts.get("resource_type") + "/" + parts.get("date_time") + "/" + parts.get("filename");
                JsonObject res = new JsonObject();
                res.addProperty("message", objects.remove(name) != null ? "success" : "not found");
                res.addProperty("object_name", name);
                return json(res);
            }
            case "/list_objects": {
                // Newest day first, of one resource type or (without the header) of all; "filters"
                // holds comma-separated patterns of names to skip; with date-time, only that day and
                // the days before it; at most max-objects (100 without it).
                String type = r.getHeader("resource-type");
                String before = r.getHeader("date-time");
                int max = r.getHeader("max-objects") == null ? 100 : Integer.parseInt(r.getHeader("max-objects"));
                String[] skip = r.getHeader("filters") == null ? new String[0] : r.getHeader("filters").split(",");
                List<String> names = new ArrayList<>(objects.keySet());
                names.sort((x, y) -> y.split("/")[2].compareTo(x.split("/")[2]));
                JsonArray list = new JsonArray();
                JsonArray metas = new JsonArray();
                for (String name : names) {
                    CloudObject o = objects.get(name);
                    if (!name.startsWith(userId + "/" + (type == null ? "" : type + "/")) || list.size() >= max
                            || before != null && !before.isEmpty() && o.dateTime.compareTo(before) > 0
                            || java.util.Arrays.stream(skip).anyMatch(p -> !p.isEmpty() && name.matches(p))) {
                        continue;
                    }
                    list.add(name);
                    metas.add(meta(o));
                }
                JsonObject res = new JsonObject();
                res.add("objects", list);
                res.add("object_metas", metas);
                return json(res);
            }
            case "/get_user_space": {
                long total = 0;
                for (Map.Entry<String, CloudObject> e : objects.entrySet()) {
                    if (e.getKey().startsWith(userId + "/")) {
                        total += e.getValue().bytes.length;
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("total_space_usage_bytes", total);
                return json(res);
            }
            case "/save_quick_note": {
                String note = (String) multipart(r).get("note");
                String id = str(JsonParser.parseString(note).getAsJsonObject(), "note_id");
                quickNotes.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(id, note);
                JsonObject res = new JsonObject();
                res.addProperty("message", "success");
                res.addProperty("note_id", id);
                return json(res);
            }
            case "/delete_quick_note": {
                LinkedHashMap<String, String> notes = quickNotes.get(userId);
                boolean removed = notes != null && notes.remove((String) multipart(r).get("note_id")) != null;
                return new MockResponse().setResponseCode(removed ? 200 : 404).setBody(removed ? "{\"message\":\"success\"}" : "{\"message\":\"not found\"}");
            }
            case "/list_quick_notes": {
                int start = Integer.parseInt(r.getHeader("start"));
                int count = Integer.parseInt(r.getHeader("max-count"));
                List<Map.Entry<String, String>> notes = new ArrayList<>(quickNotes.getOrDefault(userId, new LinkedHashMap<>()).entrySet());
                JsonArray list = new JsonArray();
                for (int i = start; i < notes.size() && i < start + count; i++) {
                    JsonObject n = new JsonObject();
                    n.addProperty("note_id", notes.get(i).getKey());
                    n.addProperty("note", notes.get(i).getValue());
                    list.add(n);
                }
                JsonObject res = new JsonObject();
                res.add("quick_notes", list);
                return json(res);
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The object's bytes; a thumbnail request for an object with no thumbnail of its own gets the object. */
    private MockResponse object(String name, String thumbnail) {
        CloudObject o = objects.get(name);
        if (o == null && thumbnail != null) {
            for (Map.Entry<String, CloudObject> e : objects.entrySet()) {
                if (e.getKey().endsWith("/" + thumbnail)) {
                    o = e.getValue();
                }
            }
        }
        return o == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(o.bytes));
    }

    private static JsonObject meta(CloudObject o) {
        JsonObject m = new JsonObject();
        m.addProperty("custom", o.custom);
        m.addProperty("date_time", o.dateTime);
        m.addProperty("location", o.location);
        m.addProperty("resource_type", o.resourceType);
        m.addProperty("size", o.bytes.length);
        return m;
    }

    /** Form fields as strings; file parts as bytes, their file name under "<name>.name". */
    private static Map<String, Object> multipart(RecordedRequest r) {
        Map<String, Object> parts = new HashMap<>();
        String type = r.getHeader("Content-Type");
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
        try (MultipartReader reader = new MultipartReader(r.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                name.find();
                if (file.find()) {
                    parts.put(name.group(1), part.body().readByteArray());
                    parts.put(name.group(1) + ".name", file.group(1));
                } else {
                    parts.put(name.group(1), part.body().readUtf8());
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return parts;
    }

    // ---- AI (/ai) ----------------------------------------------------------------------------

    private MockResponse ai(String path, RecordedRequest r) {
        JsonObject b = body(r).getAsJsonObject();
        String userId = str(b, "user_id");
        if (userId == null || accounts.stream().noneMatch(a -> a.userId.equals(userId))) {
            return new MockResponse().setResponseCode(403).setBody("{\"message\":\"unknown user\"}");
        }
        List<JsonObject> history = aiMessages.computeIfAbsent(userId, k -> new ArrayList<>());
        Map<String, JsonObject> mine = experts.computeIfAbsent(userId, k -> builtInExperts());
        switch (path) {
            case "/gpt-stream":
                return chat(userId, b, history, r.getHeader("client_local_time"));
            case "/get-user-messages": {
                // start and count count back from the latest message; the page reads oldest
                // first, as the chat shows it.
                String expert = str(b, "expert");
                List<JsonObject> matching = new ArrayList<>();
                for (int i = history.size() - 1; i >= 0; i--) {
                    if (expert == null || expert.equals(str(history.get(i), "expert"))) {
                        matching.add(history.get(i));
                    }
                }
                int start = b.has("start") ? b.get("start").getAsInt() : 0;
                int count = b.has("count") ? b.get("count").getAsInt() : matching.size();
                JsonArray list = new JsonArray();
                for (int i = Math.min(start + count, matching.size()) - 1; i >= start; i--) {
                    list.add(matching.get(i));
                }
                return json(list);
            }
            case "/get-user-temporary-messages": {
                // The live recording, if any; asked by id, only that recording.
                JsonArray list = new JsonArray();
                JsonObject live = liveVoices.get(userId);
                String id = str(b, "temporary_message_id");
                if (live != null && (id == null || id.equals(str(live, "voice_id")))) {
                    list.add(live);
                }
                return json(list);
            }
            case "/get-user-costs": {
                // 100 questions a day; each question of the user today uses one.
                String today = String.valueOf(System.currentTimeMillis() / 86400000L);
                long used = history.stream().filter(m -> "user".equals(str(m, "role"))
                        && String.valueOf(m.get("timestamp").getAsLong() / 86400L).equals(today)).count();
                JsonObject c = new JsonObject();
                c.addProperty("grade", 1);
                c.addProperty("daily_budget", 100);
                c.addProperty("remaining_budget", Math.max(0, 100 - used));
                return json(c);
            }
            case "/list-experts": {
                JsonObject res = new JsonObject();
                JsonArray list = new JsonArray();
                mine.values().forEach(list::add);
                res.add("experts", list);
                return json(res);
            }
            case "/list-store-experts": {
                // The store holds the experts users registered, less those the caller has.
                JsonObject res = new JsonObject();
                JsonArray list = new JsonArray();
                Map<String, JsonObject> store = new LinkedHashMap<>();
                experts.forEach((owner, registered) -> registered.forEach((id, e) -> {
                    if (!mine.containsKey(id)) {
                        store.putIfAbsent(id, e);
                    }
                }));
                store.values().forEach(list::add);
                res.add("experts", list);
                return json(res);
            }
            case "/get-expert-meta": {
                String id = str(b, "expert_id");
                JsonObject e = mine.containsKey(id) ? mine.get(id) : builtInExperts().get(id);
                return e != null ? json(e) : new MockResponse().setResponseCode(404).setBody("no such expert");
            }
            case "/register-expert": {
                String id = str(b, "expert_id");
                if (id == null || str(b, "expert_name") == null) {
                    return new MockResponse().setResponseCode(400).setBody("expert_id and expert_name are required");
                }
                JsonObject e = expert(id, str(b, "expert_name"), "user");
                e.addProperty("capability", str(b, "capability"));
                e.addProperty("url", str(b, "url"));
                e.addProperty("api_key", str(b, "api_key"));
                e.addProperty("bot_id", str(b, "bot_id"));
                if (b.has("samples")) {
                    e.add("samples", b.get("samples"));
                }
                mine.put(id, e);
                return json(envelope(0, "success", null));
            }
            case "/remove-expert":
                return mine.remove(str(b, "expert_id")) != null
                        ? json(envelope(0, "success", null))
                        : new MockResponse().setResponseCode(404).setBody("no such expert");
            case "/update-expert-customizable-option": {
                JsonObject res = new JsonObject();
                String id = str(b, "expert_id");
                JsonObject e = mine.computeIfAbsent(id, k -> builtInExperts().get(k));
                if (e == null) {
                    return new MockResponse().setResponseCode(404).setBody("no such expert");
                }
                JsonObject options = e.getAsJsonObject("customizable_options");
                JsonObject option = options.getAsJsonObject(str(b, "name"));
                int selected = Integer.parseInt(str(b, "selected"));
                if (option == null || selected < 0 || selected >= option.getAsJsonArray("options").size()) {
                    res.addProperty("code", 423);
                    res.addProperty("reason", "no such option");
                } else {
                    option.addProperty("selected", selected);
                    res.addProperty("code", 0);
                }
                return json(res);
            }
            case "/remove-user-message": {
                long timestamp = b.get("timestamp").getAsLong();
                boolean removed = history.removeIf(m -> m.get("timestamp").getAsLong() == timestamp
                        && str(b, "expert").equals(str(m, "expert")));
                return new MockResponse().setBody(removed ? "success\n" : "error\n");
            }
            case "/voice-to-text": {
                String mp3 = str(b, "mp3_url");
                CloudObject o = mp3 == null ? null : objects.get(mp3.replaceFirst("^.*?/oss/", ""));
                if (o == null) {
                    return new MockResponse().setResponseCode(404).setBody("{\"text\":\"\"}");
                }
                JsonObject res = new JsonObject();
                res.addProperty("text", transcribe(o.bytes));
                return json(res);
            }
            case "/record-activity":
                return json(envelope(CODE_OK, "success", null));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** Every user has the assistant and the voice master, whose options are kept per user. */
    private static Map<String, JsonObject> builtInExperts() {
        Map<String, JsonObject> builtIn = new LinkedHashMap<>();
        builtIn.put("<root>", expert("<root>", "Assistant", "default"));
        JsonObject voiceMaster = expert("<voicemaster>", "Voice master", "default");
        JsonObject options = voiceMaster.getAsJsonObject("customizable_options");
        options.add("language", option("language", "SelectableOptions", "none", "en", "zh"));
        options.add("duration", option("duration", "SelectableOptions", "600", "1800", "3600"));
        options.add("template", option("template", "SelectableOptions", "default", "meeting"));
        builtIn.put("<voicemaster>", voiceMaster);
        return builtIn;
    }

    private static JsonObject option(String name, String clazz, String... values) {
        JsonObject option = new JsonObject();
        option.addProperty("name", name);
        option.addProperty("class", clazz);
        JsonArray list = new JsonArray();
        for (String v : values) {
            list.add(v);
        }
        option.add("options", list);
        option.addProperty("selected", 0);
        return option;
    }

    private static JsonObject expert(String id, String name, String source) {
        JsonObject e = new JsonObject();
        e.addProperty("expert_id", id);
        JsonArray names = new JsonArray();
        names.add(name);
        e.add("names", names);
        e.addProperty("source", source);
        e.addProperty("capability", name);
        e.addProperty("introduction", name);
        JsonObject options = new JsonObject();
        JsonObject language = new JsonObject();
        language.addProperty("name", "language");
        JsonArray langs = new JsonArray();
        langs.add("中文");
        langs.add("English");
        language.add("options", langs);
        language.addProperty("selected", 0);
        options.add("language", language);
        e.add("customizable_options", options);
        return e;
    }

    /**
     * The answer is computed from the question: the words of the user's text, counted and said
     * back; a question to note or remind something is noted instead (see note). One JSON object
     * per line, as the client splits them.
     */
    private MockResponse chat(String userId, JsonObject b, List<JsonObject> history, String localTime) {
        String expert = b.has("request_by_expert") ? str(b, "request_by_expert") : "<root>";
        if (b.has("<voicemaster>")) {
            return voiceMaster(str(b, "prompt"), b.getAsJsonObject("<voicemaster>"), history);
        }
        StringBuilder question = new StringBuilder();
        int images = 0;
        if (b.has("content") && b.get("content").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("content")) {
                JsonObject part = e.getAsJsonObject();
                if ("text".equals(str(part, "type"))) {
                    question.append(str(part, "text"));
                } else if ("image_url".equals(str(part, "type"))) {
                    images++;
                }
            }
        } else if (b.has("prompt")) {
            question.append(str(b, "prompt"));
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject asked = new JsonObject();
        asked.addProperty("role", "user");
        asked.addProperty("timestamp", now);
        asked.addProperty("content", question.toString());
        asked.addProperty("expert", expert);
        history.add(asked);

        String text = question.toString().trim();
        String[] words = text.isEmpty() ? new String[0] : text.split("\\s+");
        List<String> chunks = new ArrayList<>();
        JsonObject note = note(text, localTime);
        if (note != null) {
            chunks.add("Noted: " + str(note, "reply"));
            JsonArray schedule = note.getAsJsonArray("schedule");
            chunks.add(schedule == null ? "." : ", " + schedule.get(0).getAsJsonObject().entrySet().stream()
                    .map(e -> e.getValue().getAsString()).collect(java.util.stream.Collectors.joining(" ")) + ".");
        } else {
            chunks.add("You asked: ");
            for (String w : words) {
                chunks.add(w + " ");
            }
            chunks.add("(" + words.length + " words, " + text.length() + " characters"
                    + (images > 0 ? ", " + images + " images" : "") + ").");
        }
        StringBuilder stream = new StringBuilder();
        StringBuilder answer = new StringBuilder();
        for (String c : chunks) {
            JsonObject m = new JsonObject();
            m.addProperty("content", c);
            m.addProperty("expert", expert);
            m.addProperty("is_temporary_message", false);
            if (note != null && c == chunks.get(chunks.size() - 1)) {
                m.addProperty("control", "<flashstore>");
                m.add("control_data", note);
            }
            stream.append(m).append('\n');
            answer.append(c);
        }
        JsonObject answered = new JsonObject();
        answered.addProperty("role", "assistant");
        answered.addProperty("timestamp", now);
        answered.addProperty("content", answer.toString());
        answered.addProperty("expert", expert);
        history.add(answered);
        MockResponse response = new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(stream.toString());
        return breakOffStreams ? response.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : response;
    }

    /**
     * A question starting "Remind me" or "Note" as the control_data of a flashstore control: the
     * reply is the question's words less "to"/"that" and the words of when; the schedule, when
     * there are such words, is one entry: "on"/"every" a weekday gives the day (every: recurring),
     * else "today"/"tomorrow" the date "yyyy-MM-dd HH:mm" (the phone's local time; its time of day
     * if no time is given), and "at HH:MM" the time. Null for any other question.
     */
    static JsonObject note(String text, String localTime) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)^(?:remind me|note)\\b[\\s:,]*(?:(?:to|that)\\s+)?(.*)$").matcher(text);
        if (!m.find()) {
            return null;
        }
        String rest = m.group(1);
        java.time.LocalDateTime now = localTime == null ? java.time.LocalDateTime.now() : java.time.OffsetDateTime.parse(localTime).toLocalDateTime();
        JsonObject when = new JsonObject();
        boolean recurring = false;
        String time = null;
        java.util.regex.Matcher at = java.util.regex.Pattern.compile("(?i)\\s*\\bat (\\d{1,2}):(\\d{2})\\b").matcher(rest);
        if (at.find()) {
            time = String.format(Locale.ROOT, "%02d:%s", Integer.parseInt(at.group(1)), at.group(2));
            rest = at.replaceFirst("");
        }
        java.util.regex.Matcher day = java.util.regex.Pattern.compile("(?i)\\s*\\b(on|every) (monday|tuesday|wednesday|thursday|friday|saturday|sunday)s?\\b").matcher(rest);
        java.util.regex.Matcher date = java.util.regex.Pattern.compile("(?i)\\s*\\b(today|tomorrow)\\b").matcher(rest);
        if (day.find()) {
            when.addProperty("day", day.group(2).toLowerCase(Locale.ROOT));
            recurring = day.group(1).equalsIgnoreCase("every");
            rest = day.replaceFirst("");
        } else if (date.find()) {
            java.time.LocalDateTime d = now.plusDays(date.group(1).equalsIgnoreCase("tomorrow") ? 1 : 0);
            when.addProperty("date", d.toLocalDate() + " " + (time != null ? time : String.format(Locale.ROOT, "%02d:%02d", d.getHour(), d.getMinute())));
            rest = date.replaceFirst("");
        }
        if (time != null && !when.has("date")) {
            when.addProperty("time", time);
        }
        JsonObject data = new JsonObject();
        data.addProperty("reply", rest.trim().replaceAll("[.!?]+$", ""));
        if (when.size() > 0) {
            JsonArray schedule = new JsonArray();
            schedule.add(when);
            data.add("schedule", schedule);
            data.addProperty("recurring", recurring);
        }
        return data;
    }

    /** The pitch of a PCM16 LE stretch as "440 Hz", to 10 Hz; null for silence. */
    static String tone(byte[] pcm, int from, int to, int sampleRate) {
        ByteBuffer buf = ByteBuffer.wrap(pcm, from, to - from).order(ByteOrder.LITTLE_ENDIAN);
        int n = (to - from) / 2;
        double energy = 0;
        int crossings = 0;
        short prev = 0;
        for (int i = 0; i < n; i++) {
            short s = buf.getShort();
            energy += (double) s * s;
            if (i > 0 && (prev < 0) != (s < 0)) {
                crossings++;
            }
            prev = s;
        }
        if (n == 0 || Math.sqrt(energy / n) <= 500) {
            return null;
        }
        return Math.round(crossings * (double) sampleRate / (2.0 * n) / 10) * 10 + " Hz";
    }

    /** A WAV (PCM16) file heard 100 ms at a time, repeats said once; anything else is not heard. */
    static String transcribe(byte[] file) {
        if (file == null || file.length < 44 || !new String(file, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            return "";
        }
        int rate = ByteBuffer.wrap(file, 24, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        int step = rate / 10 * 2;
        StringBuilder text = new StringBuilder();
        String last = null;
        for (int at = 44; at + step <= file.length; at += step) {
            String heard = tone(file, at, at + step, rate);
            if (heard != null && !heard.equals(last)) {
                text.append(text.length() > 0 ? " " : "").append(heard);
            }
            last = heard;
        }
        return text.toString();
    }

    /**
     * Summary or translation of a stored recording, one JSON line per sentence, then "success";
     * "failure" for a recording it doesn't hold. The summary is the first sentence of what was
     * heard, under the template's name; the translation is what was heard, tagged with the language.
     */
    private MockResponse voiceMaster(String prompt, JsonObject v, List<JsonObject> history) {
        JsonObject voice = null;
        for (JsonObject m : history) {
            if ("<voicemaster>".equals(str(m, "expert")) && str(v, "voice_id").equals(str(m, "voice_id"))) {
                voice = m;
            }
        }
        if (voice == null) {
            return new MockResponse().setBody("failure\n");
        }
        String heard = str(voice, "content");
        List<String> chunks = new ArrayList<>();
        if ("<summarize>".equals(prompt)) {
            String first = heard.split("(?<=[.!?。])\\s*")[0];
            chunks.add(str(v, "target_template") + ": ");
            chunks.add(first);
            JsonObject summaries = voice.has("summaries") ? voice.getAsJsonObject("summaries") : new JsonObject();
            summaries.addProperty(str(v, "target_template"), String.join("", chunks));
            voice.add("summaries", summaries);
        } else {
            chunks.add("[" + str(v, "target_language") + "] ");
            chunks.add(heard);
            JsonObject translations = voice.has("translations") ? voice.getAsJsonObject("translations") : new JsonObject();
            translations.addProperty(str(v, "target_language"), String.join("", chunks));
            voice.add("translations", translations);
        }
        StringBuilder stream = new StringBuilder();
        for (String c : chunks) {
            JsonObject m = new JsonObject();
            m.addProperty("content", c);
            m.addProperty("expert", "<voicemaster>");
            stream.append(m).append('\n');
        }
        return new MockResponse().setBody(stream.append("success\n").toString());
    }

    // ---- speech to text web socket (/ai/asr) -------------------------------------------------

    /**
     * A plain recogniser: it hears tones. Each audio chunk whose level is above silence adds the
     * tone's pitch (from its zero crossings, to 10 Hz) as a partial transcript; the final message
     * ends the session with "<asr_final>". A sample rate other than 16000, or a final with no
     * audio heard, answers "<asr_error>".
     */
    static class Asr extends WebSocketListener {
        int sampleRate;
        long samples;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            if (m.has("signal")) {
                sampleRate = m.get("sampleRate").getAsInt();
                if (sampleRate != 16000) {
                    socket.send("{\"signal\":\"<asr_error>\",\"error_code\":1002}");
                }
                return;
            }
            String prompt = str(m, "prompt").replaceAll("\\s", "");
            if (!prompt.isEmpty()) {
                byte[] pcm = Base64.getDecoder().decode(prompt);
                samples += pcm.length / 2;
                String heard = tone(pcm, 0, pcm.length, sampleRate);
                if (heard != null) {
                    JsonObject t = new JsonObject();
                    t.addProperty("transcribe", heard + " ");
                    socket.send(t.toString());
                }
            }
            if (m.get("final").getAsBoolean()) {
                socket.send(samples == 0 ? "{\"signal\":\"<asr_error>\",\"error_code\":1003}" : "{\"signal\":\"<asr_final>\"}");
                samples = 0;
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }
    }

    // ---- web pages (/h5) ---------------------------------------------------------------------

    private static MockResponse page(String name) {
        String title;
        switch (name) {
            case "agreement.html":
                title = "User agreement";
                break;
            case "privacy.html":
                title = "Privacy policy";
                break;
            case "shop.html":
                title = "Shop";
                break;
            case "command.html":
                title = "Voice commands";
                break;
            case "cardRecord.html":
                title = "Check in";
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
    }
}
