/*
 * Stand-in replacement for the app's backend and for Bitly, PayPal and S3, for tests and the start
 * command: the in-memory data of ReplacementBackend and the work done on it (accounts, OAuth grant
 * codes and tokens, questions, screeners, responses, uploads, balances, cash-outs, e-mail
 * verification, groups, profiling, tracking). Every method is called under the store's lock.
 */
package com.velvavik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class BackendStore {
    static final long GRANT_TTL = 300, ACCESS_TTL = 3600, SLOT_TTL = 3600, PAYPAL_TTL = 32400, ROTATION_GRACE = 30;
    static final int STATUS_AWAITING_REVIEW = 100, STATUS_APPROVED = 200, STATUS_REJECTED = 300;
    static final String DUPLICATE_RESPONSE = "Response for this user already exists";
    /** The profile keys a User object carries. */
    static final List<String> PROFILE_KEYS = List.of("first_name", "last_name", "birthday_date_formatted",
            "hometown_location_city", "hometown_location_state", "hometown_location_country", "sex",
            "relationship_status", "residential_status", "occupation", "no_of_children", "income", "ethnicity", "hispanic");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern RESPONSE_FILE = Pattern.compile("(\\d+)_(\\d+)_[A-Za-z0-9-]+\\.mp4");

    /** An error answer: HTTP status and the JSON (or text) body the caller's parser expects. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String body;

        ApiError(int status, String body) {
            super(body);
            this.status = status;
            this.body = body;
        }
    }

    /** Retrofit shape: {"errors":[{"code":"<digits>","message":..}]}; a null code leaves the key out. */
    static ApiError rError(int status, String code, String message) {
        JsonObject e = code == null ? obj("message", message) : obj("code", code, "message", message);
        return new ApiError(status, obj("errors", arr(List.of(e))).toString());
    }

    /** Volley shape (APIResponse.kt): {"errors":{"message":..,"code":"706","errors":[{"errors":[..]}]}}. */
    static ApiError vError(int status, String code, String message) {
        JsonObject inner = obj("errors", arr(List.of(message)));
        return new ApiError(status, obj("errors", obj("message", message, "code", code, "errors", arr(List.of(inner)))).toString());
    }

    /** Active-question check shape read by QuestionsRepositoryImpl: {"code":int,"message":str}. */
    static ApiError codeError(int status, int code, String message) {
        return new ApiError(status, obj("code", code, "message", message).toString());
    }

    /** A JSON object from key, value pairs; values are strings, numbers, booleans, JSON elements or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(String.valueOf(item)));
        return a;
    }

    static final class Panel {
        long id;
        String name, locale, cashOutLimit, referralReward;
    }

    static final class User {
        long id, panelId;
        String username, email, secureId, passwordHash, facebookId, googleSub, locale, deviceToken = "";
        final Map<String, Object> profile = new LinkedHashMap<>();
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        final Set<String> verifiedEmails = new LinkedHashSet<>();
        final Set<String> groupPins = new LinkedHashSet<>();
    }

    static final class Grant {
        String code, clientId, redirectUri;
        long userId, expires;
    }

    static final class Token {
        String access, refresh, clientId;
        long userId, issued, expires;
    }

    static final class Question {
        long id, created, start, expiry;
        String identifier, text, furtherInfo, icon, type, locale, groupPin;
        String screenLink, surveyLink, surveyAfterLink, surveyBeforeText, surveyAfterText;
        String screenerQuestion;
        List<String> screenerOptions = List.of(), screenerQualifying = List.of();
        BigDecimal amount;
        int total, minRecord = 15, maxRecord = 60;
        List<String> usage = List.of(), webLinks = List.of(), groupIds = List.of();
        boolean shuffle;
        Integer accountId;
    }

    static final class Resp {
        long id, userId, questionId, created;
        Long approved, declined;
        String declineReason, filename, fileId;
        JsonObject device;
        int status = STATUS_AWAITING_REVIEW;
    }

    static final class StoredObject {
        String bucket, key, etag, contentType, fileId;
        byte[] data;
        Long userId;
        long created;
    }

    static final class Slot {
        String token, filename;
        long userId, expires;
        boolean used;
    }

    static final class ProfilingQuestion {
        int id;
        String question, key, type;
        final List<String[]> selections = new ArrayList<>(); // {label, name}
    }

    final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    final Map<Long, Panel> panels = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Grant> grants = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Token> rotated = new HashMap<>(); // used refresh token -> the pair that replaced it
    final Map<String, String> groups = new LinkedHashMap<>(); // pin -> name
    final Map<Long, Question> questions = new LinkedHashMap<>();
    final Map<String, Integer> screenerResults = new HashMap<>(); // userId:questionId -> 0|1
    final Map<Long, Resp> responses = new LinkedHashMap<>();
    final Map<Long, List<JsonObject>> transactions = new HashMap<>();
    final Map<String, Slot> slots = new HashMap<>();
    final Map<String, StoredObject> objects = new LinkedHashMap<>(); // bucket/key -> object
    final Map<Integer, ProfilingQuestion> profilingQuestions = new LinkedHashMap<>();
    final Map<String, JsonObject> profilingAnswers = new LinkedHashMap<>(); // userId:questionId -> answer
    final Map<String, String[]> emailTokens = new HashMap<>(); // token -> {userId, email}
    final Map<String, String> shortLinks = new LinkedHashMap<>(); // code -> long url
    final Map<String, String[]> payPalCodes = new HashMap<>(); // code -> {email, clientId, redirectUri}
    final Map<String, String[]> payPalTokens = new HashMap<>(); // token -> {email, expires}
    final Map<String, JsonObject> surveyAnswers = new LinkedHashMap<>(); // result id -> answer record
    final List<JsonObject> views = new ArrayList<>(), reports = new ArrayList<>(), events = new ArrayList<>(),
            pushRegistrations = new ArrayList<>(), mails = new ArrayList<>(), cashOuts = new ArrayList<>();

    BackendStore(String baseUrl) {
        this.baseUrl = baseUrl;
        addPanel(1, "United Kingdom", "en_GB");
        addPanel(2, "United States", "en_US");
        addPanel(3, "New Zealand", "en_NZ");
        addPanel(4, "Australia", "en_AU");
        groups.put("637655", "Community");
    }

    private void addPanel(long id, String name, String locale) {
        Panel p = new Panel();
        p.id = id;
        p.name = name;
        p.locale = locale;
        p.cashOutLimit = "20.00";
        p.referralReward = "1.00";
        panels.put(id, p);
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String hashPassword(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return HexFormat.of().formatHex(salt) + "$" + HexFormat.of().formatHex(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hashPassword(String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return hashPassword(password, salt);
    }

    static boolean checkPassword(String password, String stored) {
        if (stored == null || password == null) return false;
        byte[] salt = HexFormat.of().parseHex(stored.substring(0, stored.indexOf('$')));
        return MessageDigest.isEqual(hashPassword(password, salt).getBytes(StandardCharsets.US_ASCII),
                stored.getBytes(StandardCharsets.US_ASCII));
    }

    static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values())
            if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Panel panelOf(User u) {
        return panels.get(u.panelId);
    }

    /** The "sub" claim of a Google ID token (a JWT); its signature cannot be checked here, its expiry is. */
    static String googleSubject(String idToken) {
        try {
            String[] parts = idToken.split("\\.");
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (claims.has("exp") && claims.get("exp").getAsLong() <= now()) return null;
            return claims.has("sub") ? claims.get("sub").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- OAuth

    /** POST /api/1.1/oauth/authorise: checks the credentials and issues a single-use grant code. */
    JsonObject authorise(Map<String, String> p) {
        if (blank(p.get("client_id")) || blank(p.get("redirect_uri")) || !"code".equals(p.get("response_type")))
            throw rError(400, "3", "Invalid request");
        User user;
        if (p.containsKey("email") || p.containsKey("password")) {
            user = userByEmail(p.get("email"));
            if (user == null || !checkPassword(p.get("password"), user.passwordHash))
                throw rError(400, "604", "There is no account with that email address and password combination");
        } else if (p.containsKey("fb_id")) {
            if (blank(p.get("fb_access_token"))) throw rError(400, "3", "Invalid request");
            user = null;
            for (User u : users.values())
                if (p.get("fb_id").equals(u.facebookId)) user = u;
            if (user == null) throw rError(400, "10", "User not found");
        } else if ("Google".equals(p.get("signup_type"))) {
            String sub = googleSubject(p.getOrDefault("third_party_access_token", ""));
            if (sub == null) throw rError(400, "603", "Invalid Google token");
            user = null;
            for (User u : users.values())
                if (sub.equals(u.googleSub)) user = u;
            if (user == null) throw rError(400, "10", "User not found");
        } else {
            throw rError(400, "3", "Invalid request");
        }
        Grant g = new Grant();
        g.code = token();
        g.clientId = p.get("client_id");
        g.redirectUri = p.get("redirect_uri");
        g.userId = user.id;
        g.expires = now() + GRANT_TTL;
        grants.put(g.code, g);
        JsonObject o = new JsonObject();
        o.addProperty("grant_token", g.code);
        return o;
    }

    /** POST /api/1.1/oauth/accessToken: exchanges a grant code, or rotates a refresh token. */
    JsonObject accessToken(Map<String, String> p) {
        String clientId = p.get("client_id");
        long userId;
        if ("authorization_code".equals(p.get("grant_type"))) {
            Grant g = grants.get(p.getOrDefault("code", ""));
            if (g == null || g.expires <= now() || !g.clientId.equals(clientId) || !g.redirectUri.equals(p.get("redirect_uri")))
                throw rError(400, null, "The authorization code is invalid or has expired");
            grants.remove(g.code);
            userId = g.userId;
        } else if ("refresh_token".equals(p.get("grant_type"))) {
            String presented = p.getOrDefault("refresh_token", "");
            Token old = refreshTokens.get(presented);
            Token successor = rotated.get(presented);
            // Two clients of the app (Retrofit and Volley) may refresh at once with the same token: within a
            // short grace period the second one gets the pair the first one received.
            if (old == null && successor != null && successor.issued + ROTATION_GRACE > now()
                    && refreshTokens.get(successor.refresh) == successor && successor.clientId.equals(clientId))
                return tokenJson(successor);
            if (old == null || !old.clientId.equals(clientId))
                throw rError(400, null, "Invalid refresh token");
            refreshTokens.remove(old.refresh);
            accessTokens.remove(old.access);
            userId = old.userId;
        } else {
            throw rError(400, null, "Invalid grant_type parameter or parameter missing");
        }
        Token t = new Token();
        t.access = token();
        t.refresh = token();
        t.clientId = clientId;
        t.userId = userId;
        t.issued = now();
        t.expires = t.issued + ACCESS_TTL;
        accessTokens.put(t.access, t);
        refreshTokens.put(t.refresh, t);
        if (p.get("refresh_token") != null && "refresh_token".equals(p.get("grant_type"))) rotated.put(p.get("refresh_token"), t);
        return tokenJson(t);
    }

    private static JsonObject tokenJson(Token t) {
        return obj("access_token", t.access, "refresh_token", t.refresh, "expires_in", ACCESS_TTL);
    }

    /** The owner of a live access token, or null. */
    User userForAccessToken(String access) {
        Token t = accessTokens.get(access);
        return t == null || t.expires <= now() ? null : users.get(t.userId);
    }

    /** GET /api/1.1/oauth/verifyToken: the owner's id as a JSON string, 400 (never 401) otherwise. */
    String verifyToken(String access) {
        User u = userForAccessToken(access == null ? "" : access);
        if (u == null) throw rError(400, null, "The access token provided is invalid");
        return "\"" + u.id + "\"";
    }

    void expireAccessTokens(long userId) {
        for (Token t : accessTokens.values())
            if (t.userId == userId) t.expires = 0;
    }

    // ---------------------------------------------------------------- users

    /** POST /api/1.1/user/create (and the admin call): registers a user with its profile. */
    JsonObject createUser(Map<String, String> p) {
        String email = p.get("email") == null ? null : p.get("email").trim();
        if (!isEmail(email)) throw rError(400, null, "Please enter a valid email address.");
        if (userByEmail(email) != null) throw rError(409, null, "A user with that email address already exists.");
        String panelId = p.getOrDefault("panel_id", p.get("profile[panel_id]"));
        Panel panel = null;
        if (panelId != null && panelId.matches("\\d+")) panel = panels.get(Long.parseLong(panelId));
        if (panel == null && p.get("locale") != null)
            for (Panel candidate : panels.values())
                if (candidate.locale.equals(p.get("locale"))) panel = candidate;
        if (panel == null) throw rError(400, null, "Please choose your country.");
        String username = blank(p.get("username")) ? email : p.get("username");
        for (User u : users.values())
            if (u.username.equals(username)) throw rError(409, null, "A user with that username already exists.");
        User u = new User();
        String type = p.getOrDefault("signup_type", "");
        if (type.equals("Google")) {
            String sub = googleSubject(p.getOrDefault("third_party_access_token", ""));
            if (sub == null || !sub.equals(username)) throw rError(400, null, "Your Google sign-in could not be verified.");
            u.googleSub = sub;
        } else if (type.equals("Facebook")) {
            if (blank(p.get("fb_access_token"))) throw rError(400, null, "Your Facebook sign-in could not be verified.");
            u.facebookId = username;
        } else if (p.containsKey("facebook_id") || p.containsKey("google_sub")) {
            u.facebookId = p.get("facebook_id");
            u.googleSub = p.get("google_sub");
        }
        boolean social = u.facebookId != null || u.googleSub != null;
        if (!social || p.containsKey("password")) {
            String password = p.get("password");
            if (blank(password)) throw rError(400, null, "Please enter a password.");
            if (p.containsKey("verifyPassword") && !password.equals(p.get("verifyPassword")))
                throw rError(400, null, "The passwords do not match.");
            u.passwordHash = hashPassword(password);
        }
        u.id = nextId++;
        u.username = username;
        u.email = email;
        u.secureId = token().substring(0, 16);
        u.panelId = panel.id;
        u.locale = panel.locale;
        for (String key : PROFILE_KEYS) {
            String v = p.get("profile[" + key + "]");
            if (v == null) v = p.get(key);
            if (v != null) setProfile(u, key, v);
        }
        users.put(u.id, u);
        return userJson(u);
    }

    private static void setProfile(User u, String key, String value) {
        if (value == null || value.equals("null")) {
            u.profile.remove(key);
        } else if (key.equals("no_of_children")) {
            try {
                u.profile.put(key, Integer.parseInt(value.trim()));
            } catch (NumberFormatException e) {
                throw vError(400, "400", "The number of children must be a whole number.");
            }
        } else {
            u.profile.put(key, value);
        }
    }

    /** POST|PUT /api/1.1/user/updateMe: form (Volley) or the loose text form of UpdateUserRequest (Retrofit). */
    JsonObject updateMe(User u, Map<String, List<String>> params) {
        List<String> emails = params.get("email");
        if (emails != null && !emails.isEmpty()) {
            String email = emails.get(0).trim();
            if (!isEmail(email)) throw vError(400, "400", "Please enter a valid email address.");
            User other = userByEmail(email);
            if (other != null && other != u) throw vError(409, "11", "A user with that email address already exists.");
            u.email = email;
        }
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            String k = e.getKey();
            if (k.equals("profile[ethnicity][]")) {
                List<String> groups = new ArrayList<>();
                for (String v : e.getValue())
                    if (!blank(v) && !v.equals("null")) groups.add(v);
                u.profile.put("ethnicity", groups);
            } else if (k.startsWith("profile[") && k.endsWith("]") && PROFILE_KEYS.contains(k.substring(8, k.length() - 1))) {
                setProfile(u, k.substring(8, k.length() - 1), e.getValue().get(0));
            }
        }
        return userJson(u);
    }

    /** POST /api/1.1/user/passwordRecovery: records the recovery mail for a known address. */
    JsonObject passwordRecovery(String email) {
        User u = userByEmail(email);
        if (u == null) throw vError(404, "602", "Username could not be found.");
        mail(u.email, "password_recovery", "Reset your password", null);
        return status("ok");
    }

    /** POST /api/1.1/user/passwordReset: changes the password after checking the current one. */
    JsonObject passwordReset(User u, String oldPassword, String newPassword) {
        if (u.passwordHash != null && !checkPassword(oldPassword, u.passwordHash))
            throw vError(400, "604", "Your current password is incorrect.");
        if (blank(newPassword)) throw vError(400, "400", "Please enter a new password.");
        u.passwordHash = hashPassword(newPassword);
        return status("ok");
    }

    /** POST /api/1.1/user/joinPanel: joins the group with that PIN. */
    JsonObject joinGroup(User u, String pin) {
        String name = pin == null ? null : groups.get(pin.trim());
        if (name == null) throw vError(404, "404", "There is no group with that PIN.");
        u.groupPins.add(pin.trim());
        return obj("status", "ok", "group", name);
    }

    /** POST /api/1.1/gcm/register: keeps the push registration; the newest becomes the user's device token. */
    JsonObject registerPush(User u, Map<String, String> p) {
        if (blank(p.get("registration_id"))) throw vError(400, "400", "registration_id is required");
        pushRegistrations.add(obj("user_id", u.id, "registration_id", p.get("registration_id"), "app_version", p.get("app_version"),
                "device_name", p.get("device_name"), "device_model", p.get("device_model"), "device_version", p.get("device_version"),
                "created", now()));
        u.deviceToken = p.get("registration_id");
        return status("ok");
    }

    static JsonObject status(String s) {
        return obj("status", s);
    }

    private void mail(String to, String kind, String subject, String link) {
        mails.add(obj("to", to, "kind", kind, "subject", subject, "link", link, "sent", now()));
    }

    int acceptedResponses(User u) {
        int n = 0;
        for (Resp r : responses.values())
            if (r.userId == u.id && r.status == STATUS_APPROVED) n++;
        return n;
    }

    JsonObject userJson(User u) {
        BigDecimal limit = new BigDecimal(panelOf(u).cashOutLimit);
        JsonObject profile = new JsonObject();
        for (String key : PROFILE_KEYS) {
            Object v = u.profile.get(key);
            if (v instanceof List) profile.add(key, arr((List<?>) v));
            else if (v instanceof Integer) profile.addProperty(key, (Integer) v);
            else if (key.equals("no_of_children")) profile.addProperty(key, 0);
            else profile.addProperty(key, (String) v);
        }
        return obj("id", u.id, "username", u.username, "secure_identifier", u.secureId, "email", u.email, "deviceToken", u.deviceToken,
                "accepted_response_count", acceptedResponses(u), "cashout", u.balance.signum() > 0 && u.balance.compareTo(limit) >= 0,
                "cashout_threshold", limit.intValue(), "balance", u.balance.toPlainString(), "response_score", null,
                "locale", u.locale, "has_password", u.passwordHash != null, "profile", profile);
    }

    JsonArray panelsJson() {
        JsonArray a = new JsonArray();
        for (Panel p : panels.values())
            a.add(obj("id", p.id, "name", p.name, "locale", p.locale, "cash_out_limit", p.cashOutLimit, "referral_reward_amount", p.referralReward));
        return a;
    }

    // ---------------------------------------------------------------- questions

    /** Admin: adds a question from a JSON spec (see ReplacementBackend's class comment). */
    JsonObject addQuestion(JsonObject s) {
        if (!s.has("question")) throw new ApiError(400, "{\"error\":\"question is required\"}");
        Question q = new Question();
        q.id = s.has("id") ? s.get("id").getAsLong() : nextId++;
        q.identifier = str(s, "identifier", "Q" + q.id);
        q.text = s.get("question").getAsString();
        q.furtherInfo = str(s, "further_info", null);
        q.icon = str(s, "icon", null);
        q.type = str(s, "question_type", null);
        q.locale = str(s, "locale", null);
        q.groupPin = str(s, "group_pin", null);
        if (q.groupPin != null && !groups.containsKey(q.groupPin)) groups.put(q.groupPin, "Group " + q.groupPin);
        q.created = s.has("created") ? s.get("created").getAsLong() : now();
        q.start = s.has("start_time") ? s.get("start_time").getAsLong() : q.created;
        q.expiry = s.has("expiry") ? s.get("expiry").getAsLong() : now() + 30L * 86400;
        q.amount = new BigDecimal(str(s, "amount_per_response", "1.00")).setScale(2, RoundingMode.HALF_UP);
        q.total = s.has("responses_total") ? s.get("responses_total").getAsInt() : 100;
        if (s.has("min_record_time")) q.minRecord = s.get("min_record_time").getAsInt();
        if (s.has("max_record_time")) q.maxRecord = s.get("max_record_time").getAsInt();
        q.usage = strings(s, "question_usage");
        q.webLinks = strings(s, "web_links");
        q.groupIds = strings(s, "question_group_question_ids");
        q.shuffle = s.has("shuffle_web_links") && s.get("shuffle_web_links").getAsBoolean();
        q.accountId = s.has("account_id") ? s.get("account_id").getAsInt() : null;
        q.screenLink = str(s, "screen_survey_link", null);
        if (s.has("screener")) {
            JsonObject sc = s.getAsJsonObject("screener");
            q.screenerQuestion = sc.get("question").getAsString();
            q.screenerOptions = strings(sc, "options");
            q.screenerQualifying = strings(sc, "qualifying");
            q.screenLink = baseUrl + "/survey/screener/" + q.id;
        }
        q.surveyLink = str(s, "survey_link", null);
        q.surveyAfterLink = str(s, "survey_after_link", null);
        q.surveyBeforeText = str(s, "survey_before", null);
        q.surveyAfterText = str(s, "survey_after", null);
        if (q.surveyBeforeText != null) q.surveyLink = baseUrl + "/survey/task/" + q.id + "?stage=before";
        if (q.surveyAfterText != null) q.surveyAfterLink = baseUrl + "/survey/task/" + q.id + "?stage=after";
        questions.put(q.id, q);
        return questionJson(q, null);
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray())
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        return list;
    }

    Resp responseOf(long userId, long questionId) {
        for (Resp r : responses.values())
            if (r.userId == userId && r.questionId == questionId) return r;
        return null;
    }

    int remaining(Question q) {
        int n = 0;
        for (Resp r : responses.values())
            if (r.questionId == q.id) n++;
        return Math.max(0, q.total - n);
    }

    static boolean live(Question q) {
        return q.start <= now() && q.expiry > now();
    }

    static boolean visibleTo(Question q, User u) {
        return (q.locale == null || q.locale.equals(u.locale)) && (q.groupPin == null || u.groupPins.contains(q.groupPin));
    }

    Question question(String id) {
        Question q = id != null && id.matches("\\d+") ? questions.get(Long.parseLong(id)) : null;
        if (q == null) throw vError(404, "704", "Record was not found");
        return q;
    }

    /** GET /v2/app-user/active-questions: the user's live questions, with their screener result and response. */
    JsonArray activeQuestions(User u) {
        JsonArray a = new JsonArray();
        for (Question q : questions.values())
            if (visibleTo(q, u) && live(q) && (remaining(q) > 0 || responseOf(u.id, q.id) != null)) a.add(questionJson(q, u));
        return a;
    }

    /** GET /v2/app-user/active-questions/{id}: 200 {"code":0} when this user may still answer. */
    JsonObject questionActive(User u, String id) {
        Question q = id != null && id.matches("\\d+") ? questions.get(Long.parseLong(id)) : null;
        if (q == null || !visibleTo(q, u)) throw codeError(404, 704, "This question could not be found.");
        if (!live(q)) throw codeError(410, 704, "This question has expired.");
        if (q.screenLink != null && Integer.valueOf(0).equals(screenerResults.get(u.id + ":" + q.id)))
            throw codeError(409, 707, "You are not eligible for this question.");
        if (remaining(q) == 0 && responseOf(u.id, q.id) == null) throw codeError(410, 705, "The quota for this question has expired.");
        return obj("code", 0);
    }

    /** GET /v2/app-user/question/{id}. */
    JsonObject singleQuestion(User u, String id) {
        Question q = question(id);
        if (!visibleTo(q, u)) throw vError(404, "704", "Record was not found");
        return questionJson(q, u);
    }

    JsonObject questionJson(Question q, User u) {
        JsonArray usage = new JsonArray();
        for (int i = 0; i < q.usage.size(); i++) usage.add(obj("id", i + 1, "description", q.usage.get(i)));
        JsonObject o = obj("id", q.id, "identifier", q.identifier, "question", q.text, "further_info", q.furtherInfo, "icon", q.icon,
                "created", q.created, "expiry", q.expiry, "amount_per_response", q.amount, "responses_remaining", remaining(q),
                "responses_total", q.total, "question_usage", usage, "question_used_for", null, "screen_survey_link", q.screenLink,
                "screen_user_eligible", u == null || q.screenLink == null ? null : screenerResults.get(u.id + ":" + q.id),
                "min_record_time", q.minRecord, "max_record_time", q.maxRecord, "question_type", q.type, "web_links", arr(q.webLinks),
                "shuffle_web_links", q.shuffle, "survey_link", q.surveyLink, "survey_after_capture_link", q.surveyAfterLink,
                "survey_after_link", q.surveyAfterLink, "question_group_question_ids", arr(q.groupIds),
                "account", q.accountId == null ? null : obj("id", q.accountId));
        if (u != null) {
            boolean viewed = false;
            for (JsonObject v : views)
                viewed |= v.get("user_id").getAsLong() == u.id && v.get("question_id").getAsLong() == q.id;
            Resp r = responseOf(u.id, q.id);
            o.addProperty("question_viewed", viewed ? 1 : 0);
            o.add("response", r == null ? JsonNull.INSTANCE : responseJson(r, false));
        }
        return o;
    }

    /** POST /api/1.1/question/screenEligibility: keeps the screener outcome; a recorded survey result (rid) wins. */
    JsonObject screenEligibility(User u, Map<String, String> p) {
        Question q = question(p.get("question_id"));
        if (q.screenLink == null) throw vError(400, "400", "This question has no screener.");
        String eligible = p.get("eligible");
        JsonObject result = p.get("rid") == null ? null : surveyAnswers.get(p.get("rid"));
        if (result != null && result.get("question_id").getAsLong() == q.id && String.valueOf(u.id).equals(result.get("uid").getAsString()))
            eligible = result.get("qualified").getAsBoolean() ? "1" : "0";
        if (!"1".equals(eligible) && !"0".equals(eligible)) throw vError(400, "400", "eligible must be 0 or 1");
        screenerResults.put(u.id + ":" + q.id, Integer.parseInt(eligible));
        return status("ok");
    }

    /** GET /api/1.1/question/logView. */
    JsonObject logView(User u, String id) {
        views.add(obj("user_id", u.id, "question_id", question(id).id, "viewed", now()));
        return status("ok");
    }

    /** POST /v2/app/notify: records a report and answers with the user's reports of that question. */
    JsonArray report(User u, JsonObject body) {
        if (body == null || !body.has("question") || !body.has("reasonCode")) throw vError(400, "400", "question and reasonCode are required");
        Question q = question(body.get("question").getAsString());
        reports.add(obj("user_id", u.id, "question", q.id, "reasonCode", body.get("reasonCode").getAsInt(), "created", now()));
        JsonArray mine = new JsonArray();
        for (JsonObject each : reports)
            if (each.get("user_id").getAsLong() == u.id && each.get("question").getAsLong() == q.id) mine.add(each);
        return mine;
    }

    // ---------------------------------------------------------------- surveys (the pages that send the app to survey-thanks)

    /** Records a built-in survey page's answers; returns the redirect target containing survey-thanks. */
    String submitSurvey(String kind, String id, Map<String, String> p) {
        Question q = question(id);
        String answer = p.getOrDefault("answer", ""), uid = p.getOrDefault("uid", "");
        boolean qualified = true;
        if (kind.equals("screener")) {
            if (!q.screenerOptions.contains(answer)) throw new ApiError(400, "Please choose an answer.");
            qualified = q.screenerQualifying.contains(answer);
        } else if (blank(answer)) {
            throw new ApiError(400, "Please enter an answer.");
        }
        String rid = token().substring(0, 12);
        surveyAnswers.put(rid, obj("kind", kind, "stage", p.get("stage"), "question_id", q.id, "uid", uid, "answer", answer,
                "qualified", qualified, "created", now()));
        return baseUrl + "/videosurvey.example/survey-thanks" + (qualified ? "" : "-terminated")
                + "?question_id=" + q.id + "&uid=" + java.net.URLEncoder.encode(uid, StandardCharsets.UTF_8) + "&rid=" + rid;
    }

    // ---------------------------------------------------------------- uploads and responses

    /** POST /v2/app/response/upload-link: a single-use PUT URL bound to this user and filename. */
    JsonObject uploadLink(User u, JsonObject body) {
        String filename = str(body == null ? new JsonObject() : body, "filename", "");
        Matcher m = RESPONSE_FILE.matcher(filename);
        if (!m.matches() || Long.parseLong(m.group(1)) != u.id) throw vError(400, "400", "Invalid filename");
        question(m.group(2));
        Slot s = new Slot();
        s.token = token();
        s.filename = filename;
        s.userId = u.id;
        s.expires = now() + SLOT_TTL;
        slots.put(s.token, s);
        return obj("url", baseUrl + "/upload/" + s.token);
    }

    /** PUT /upload/{token}: stores the raw bytes under the slot's filename. */
    void putToSlot(String token, byte[] data) {
        Slot s = slots.get(token);
        if (s == null || s.used || s.expires <= now()) throw new ApiError(403, "The upload URL is invalid or has expired.");
        if (data.length == 0) throw new ApiError(400, "The upload is empty.");
        s.used = true;
        storeObject("uploads", s.filename, data, "video/mp4", s.userId);
    }

    StoredObject storeObject(String bucket, String key, byte[] data, String contentType, Long userId) {
        StoredObject o = new StoredObject();
        o.bucket = bucket;
        o.key = key;
        o.data = data;
        o.contentType = contentType;
        o.userId = userId;
        o.created = now();
        o.fileId = token();
        try {
            o.etag = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        objects.put(bucket + "/" + key, o);
        return o;
    }

    /** GET /files/{id}; the id may carry the file's extension (/files/<id>.pdf), as links to documents do. */
    StoredObject fileById(String fileId) {
        for (StoredObject o : objects.values())
            if (o.fileId.equals(fileId) || fileId.startsWith(o.fileId + ".")) return o;
        return null;
    }

    /** The uploaded file for a response filename: this user's slot upload, or an S3 object ending in /filename. */
    private StoredObject uploadedFile(User u, String filename) {
        StoredObject slot = objects.get("uploads/" + filename);
        if (slot != null && slot.userId != null && slot.userId == u.id) return slot;
        for (StoredObject o : objects.values())
            if (o.userId == null && (o.key.equals(filename) || o.key.endsWith("/" + filename))) return o;
        return null;
    }

    /** POST /api/1.1/response/create: registers an uploaded video as this user's one response to the question. */
    JsonObject createResponse(User u, Map<String, String> p) {
        Question q = question(p.get("question_id"));
        if (!visibleTo(q, u)) throw vError(404, "704", "Record was not found");
        if (responseOf(u.id, q.id) != null) throw vError(409, "706", DUPLICATE_RESPONSE);
        if (!live(q)) throw vError(410, "704", "This question has expired.");
        if (remaining(q) == 0) throw vError(410, "705", "The quota for this question has expired.");
        String filename = p.getOrDefault("videoTempFileName", "");
        Matcher m = RESPONSE_FILE.matcher(filename);
        if (!m.matches() || Long.parseLong(m.group(1)) != u.id || Long.parseLong(m.group(2)) != q.id)
            throw vError(400, "400", "The video file name does not match this user and question.");
        StoredObject file = uploadedFile(u, filename);
        if (file == null) throw vError(400, "708", "The video file has not been uploaded.");
        Resp r = new Resp();
        r.id = nextId++;
        r.userId = u.id;
        r.questionId = q.id;
        r.created = now();
        r.filename = filename;
        r.fileId = file.fileId;
        r.device = new JsonObject();
        for (String k : List.of("platform", "platform_version", "device_product", "vpm_version", "device_model"))
            r.device.addProperty(k, p.get(k));
        responses.put(r.id, r);
        return responseJson(r, false);
    }

    JsonObject responseJson(Resp r, boolean withQuestion) {
        JsonObject o = obj("id", r.id, "question_id", r.questionId, "user_id", String.valueOf(r.userId), "created", r.created,
                "approved", r.approved, "declined", r.declined, "status", r.status, "decline_reason", r.declineReason,
                "thumb_path", null, "video_path", baseUrl + "/files/" + r.fileId, "fileName", null);
        if (withQuestion) o.add("question", questionJson(questions.get(r.questionId), users.get(r.userId)));
        return o;
    }

    /** GET /api/1.1/response/responses: newest first, offset counted in rows. */
    JsonArray responsesOf(User u, int limit, int offset) {
        List<Resp> mine = new ArrayList<>();
        for (Resp r : responses.values())
            if (r.userId == u.id) mine.add(0, r);
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < mine.size() && a.size() < limit; i++) a.add(responseJson(mine.get(i), true));
        return a;
    }

    /** Admin: approving credits the question's payment; declining records the reason. */
    JsonObject review(long responseId, boolean approve, String reason) {
        Resp r = responses.get(responseId);
        if (r == null) throw new ApiError(404, "{\"error\":\"no such response\"}");
        if (r.status != STATUS_AWAITING_REVIEW) throw new ApiError(409, "{\"error\":\"response already reviewed\"}");
        Question q = questions.get(r.questionId);
        if (approve) {
            r.approved = now();
            r.status = STATUS_APPROVED;
            addTransaction(users.get(r.userId), 4, "Question Response", "Response approved", q.text, q.amount);
        } else {
            r.declined = now();
            r.status = STATUS_REJECTED;
            r.declineReason = reason == null ? "" : reason;
        }
        return responseJson(r, false);
    }

    void addTransaction(User u, int type, String typeDescription, String description, String displayName, BigDecimal amount) {
        u.balance = u.balance.add(amount).setScale(2, RoundingMode.HALF_UP);
        List<JsonObject> mine = transactions.computeIfAbsent(u.id, k -> new ArrayList<>());
        // A user's transactions are at least a second apart (the app keys them by second and type).
        long created = mine.isEmpty() ? now() : Math.max(now(), mine.get(mine.size() - 1).get("created").getAsLong() + 1);
        mine.add(obj("type", type, "created", created,
                "type_description", typeDescription, "description", description, "display_name", displayName, "amount", amount));
    }

    /** GET /api/1.1/user/transactions: newest first, offset counted in rows. */
    JsonArray transactionsOf(User u, int limit, int offset) {
        List<JsonObject> mine = new ArrayList<>(transactions.getOrDefault(u.id, List.of()));
        java.util.Collections.reverse(mine);
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < mine.size() && a.size() < limit; i++) a.add(mine.get(i));
        return a;
    }

    // ---------------------------------------------------------------- e-mail verification

    /** POST /v2/app/email-verify/send: mails a confirmation link for one of the user's addresses. */
    JsonObject sendVerification(User u, String email) {
        if (email == null || !email.trim().equalsIgnoreCase(u.email)) throw vError(400, "400", "This is not the email address of your account.");
        String t = token();
        emailTokens.put(t, new String[]{String.valueOf(u.id), u.email});
        mail(u.email, "email_verification", "Please verify your email address", baseUrl + "/v2/app/email-verify/confirm?token=" + t);
        return obj("target", u.email);
    }

    /** The mail's link: marks the address verified. */
    void confirmVerification(String t) {
        String[] entry = t == null ? null : emailTokens.remove(t);
        User u = entry == null ? null : users.get(Long.parseLong(entry[0]));
        if (u == null) throw new ApiError(400, "This verification link is invalid or has already been used.");
        u.verifiedEmails.add(entry[1].toLowerCase(Locale.ROOT));
    }

    /** GET /v2/app/email-verify?email=. */
    JsonObject verificationStatus(User u, String email) {
        boolean current = u.verifiedEmails.contains(u.email.toLowerCase(Locale.ROOT));
        return obj("verified", arr(u.verifiedEmails), "unverified", arr(current ? List.of() : List.of(u.email)),
                "is_verifiable", !current && email != null && email.trim().equalsIgnoreCase(u.email));
    }

    // ---------------------------------------------------------------- PayPal and cash-out

    /** The PayPal connect page's sign-in: a code bound to the PayPal account, client and redirect URI. */
    String payPalCode(String email, String clientId, String redirectUri) {
        String code = token();
        payPalCodes.put(code, new String[]{email.trim(), normalise(clientId), redirectUri});
        return code;
    }

    /** The opaque client id travels raw in the connect URL, so '+' may arrive as ' '. */
    static String normalise(String clientId) {
        return clientId == null ? "" : clientId.replace('+', ' ');
    }

    /** POST /v1/oauth2/token (PayPal): exchanges a connect code for an access token. */
    JsonObject payPalToken(String basicClientId, Map<String, String> p) {
        String[] code = payPalCodes.get(p.getOrDefault("code", ""));
        // Only the authorization_code grant is answered here; PayPal's token endpoint also serves
        // the client_credentials and refresh_token grants. The refresh token returned below is
        // therefore never stored and cannot be redeemed in this stub.
        if (!"authorization_code".equals(p.get("grant_type")) || code == null || !code[1].equals(normalise(basicClientId)))
            throw new ApiError(400, obj("error", "invalid_grant", "error_description", "Invalid authorization code").toString());
        payPalCodes.remove(p.get("code"));
        String access = "A21" + token();
        payPalTokens.put(access, new String[]{code[0], String.valueOf(now() + PAYPAL_TTL)});
        return obj("access_token", access, "expires_in", PAYPAL_TTL, "nonce", token().substring(0, 24),
                "refresh_token", "R23" + token(), "token_type", "Bearer");
    }

    /**
     * POST /api/1.1/user/cashout: pays the whole balance to the PayPal account when that account's e-mail is
     * one of the user's verified addresses; otherwise answers confirmed_primary_email_found=false.
     */
    JsonObject cashOut(User u, String payPalToken) {
        String[] account = payPalToken == null ? null : payPalTokens.get(payPalToken);
        if (account == null || Long.parseLong(account[1]) <= now()) throw vError(400, "603", "The PayPal authorisation is invalid or has expired.");
        if (!u.verifiedEmails.contains(account[0].toLowerCase(Locale.ROOT))) return obj("confirmed_primary_email_found", false);
        if (u.balance.signum() <= 0 || u.balance.compareTo(new BigDecimal(panelOf(u).cashOutLimit)) < 0)
            throw vError(400, "400", "Your balance has not reached the cash-out limit.");
        BigDecimal amount = u.balance;
        addTransaction(u, 2, "PayPal Withdrawal", "Cash out to " + account[0], "PayPal", amount.negate());
        cashOuts.add(obj("user_id", u.id, "paypal_email", account[0], "amount", amount, "created", now()));
        return obj("confirmed_primary_email_found", true);
    }

    // ---------------------------------------------------------------- profiling, tracking, Bitly

    JsonObject addProfilingQuestion(JsonObject s) {
        ProfilingQuestion q = new ProfilingQuestion();
        q.id = s.has("id") ? s.get("id").getAsInt() : (int) nextId++;
        q.question = s.get("question").getAsString();
        q.key = s.get("key").getAsString();
        q.type = s.get("type").getAsString();
        if (!q.type.equals("radio") && !q.type.equals("checkbox")) throw new ApiError(400, "{\"error\":\"type must be radio or checkbox\"}");
        for (JsonElement e : s.getAsJsonArray("selections")) {
            JsonObject sel = e.getAsJsonObject();
            q.selections.add(new String[]{sel.get("label").getAsString(), sel.get("name").getAsString()});
        }
        profilingQuestions.put(q.id, q);
        return profilingJson(q);
    }

    private JsonObject profilingJson(ProfilingQuestion q) {
        JsonArray selections = new JsonArray();
        for (String[] s : q.selections) selections.add(obj("label", s[0], "name", s[1], "selected", false));
        return obj("id", q.id, "question", q.question, "answers", obj("key", q.key, "type", q.type, "selections", selections));
    }

    /** GET /v2/app-user/profile-questions: the questions this user has not answered yet. */
    JsonArray profilingQuestionsFor(User u) {
        JsonArray a = new JsonArray();
        for (ProfilingQuestion q : profilingQuestions.values())
            if (!profilingAnswers.containsKey(u.id + ":" + q.id)) a.add(profilingJson(q));
        return a;
    }

    /** POST /v2/app-user/profile-questions/{id}/answer. */
    JsonObject answerProfiling(User u, String id, JsonObject body) {
        ProfilingQuestion q = id != null && id.matches("\\d+") ? profilingQuestions.get(Integer.parseInt(id)) : null;
        if (q == null) throw vError(404, "404", "Record was not found");
        if (body == null || !q.key.equals(str(body, "key", null)) || !q.type.equals(str(body, "type", null)) || !body.has("selections"))
            throw vError(400, "400", "The answer does not match the question.");
        List<String> chosen = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("selections")) {
            JsonObject sel = e.getAsJsonObject();
            if (!sel.has("selected") || !sel.get("selected").getAsBoolean()) continue;
            String name = str(sel, "name", "");
            if (q.selections.stream().noneMatch(s -> s[1].equals(name))) throw vError(400, "400", "Unknown selection " + name);
            chosen.add(name);
        }
        if (chosen.isEmpty() || q.type.equals("radio") && chosen.size() != 1) throw vError(400, "400", "Please choose an answer.");
        profilingAnswers.put(u.id + ":" + q.id, obj("user_id", u.id, "question_id", q.id, "key", q.key, "selected", arr(chosen), "created", now()));
        return status("ok");
    }

    /** POST /v2/app/user/event. */
    JsonObject track(User u, JsonObject body) {
        if (body == null || blank(str(body, "event", null))) throw vError(400, "400", "event is required");
        events.add(obj("user_id", u.id, "event", body.get("event").getAsString(), "attributes", body.get("attributes"), "created", now()));
        return status("ok");
    }

    /** Bitly: one short code per long URL. */
    String shorten(String longUrl) {
        if (longUrl == null || !longUrl.matches("https?://\\S+")) return null;
        for (Map.Entry<String, String> e : shortLinks.entrySet())
            if (e.getValue().equals(longUrl)) return e.getKey();
        String code = token().substring(0, 7);
        shortLinks.put(code, longUrl);
        return code;
    }

    // ---------------------------------------------------------------- admin view

    JsonObject state() {
        List<JsonObject> us = new ArrayList<>(), qs = new ArrayList<>(), rs = new ArrayList<>(), up = new ArrayList<>();
        for (User u : users.values()) {
            JsonObject j = userJson(u);
            j.add("verified_emails", arr(u.verifiedEmails));
            j.add("group_pins", arr(u.groupPins));
            us.add(j);
        }
        for (Question q : questions.values()) qs.add(questionJson(q, null));
        for (Resp r : responses.values()) {
            JsonObject j = responseJson(r, false);
            j.addProperty("filename", r.filename);
            j.add("device", r.device);
            rs.add(j);
        }
        for (StoredObject so : objects.values())
            up.add(obj("bucket", so.bucket, "key", so.key, "size", so.data.length, "etag", so.etag, "user_id", so.userId,
                    "url", baseUrl + "/files/" + so.fileId));
        JsonObject ts = new JsonObject(), sr = new JsonObject(), sa = new JsonObject(), sl = new JsonObject(), gs = new JsonObject();
        transactions.forEach((id, list) -> ts.add(String.valueOf(id), arr(list)));
        screenerResults.forEach(sr::addProperty);
        surveyAnswers.forEach(sa::add);
        shortLinks.forEach(sl::addProperty);
        groups.forEach(gs::addProperty);
        return obj("users", arr(us), "questions", arr(qs), "responses", arr(rs), "transactions", ts, "screener_results", sr,
                "survey_answers", sa, "uploads", arr(up), "question_views", arr(views), "reports", arr(reports),
                "tracking_events", arr(events), "push_registrations", arr(pushRegistrations), "mails", arr(mails),
                "cash_outs", arr(cashOuts), "profiling_answers", arr(profilingAnswers.values()), "short_links", sl, "groups", gs);
    }
}
