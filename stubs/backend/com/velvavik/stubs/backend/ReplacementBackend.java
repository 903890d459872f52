/*
 * Stand-in replacement for the app's backend and for Bitly, PayPal and S3, for tests and the start
 * command. One plain JDK HTTP server (com.sun.net.httpserver) on a loopback port; the data lives in
 * memory (BackendStore) and every answer is worked out from the requests received.
 *
 * Start:  java -cp <classes>:gson-2.10.1.jar com.velvavik.stubs.backend.ReplacementBackend [port] [seed.json]
 * Point the app at it: both backend base URLs, the PayPal API base and the Bitly base = baseUrl();
 * the PayPal connect page = baseUrl() + "/connect/". S3 requests are accepted path-style
 * (/<bucket>/<key>) or virtual-host style (Host: <bucket>.<anything>, also through an HTTP proxy).
 *
 * Admin calls (tests and the start command; the app never makes them), JSON in and out:
 *   POST /admin/users              {"email","password","locale"|"panel_id","username"?,"facebook_id"?,"google_sub"?,
 *                                   "profile":{"first_name",..}}
 *   POST /admin/questions          {"question", "identifier"?, "further_info"?, "icon"?, "amount_per_response"?:"2.50",
 *                                   "responses_total"?:100, "expiry"?/"created"?/"start_time"? (epoch s),
 *                                   "min_record_time"?, "max_record_time"?, "question_type"?, "web_links"?:[..],
 *                                   "shuffle_web_links"?, "question_usage"?:[text], "account_id"?, "locale"?, "group_pin"?,
 *                                   "question_group_question_ids"?:[..],
 *                                   "screener"?:{"question","options":[..],"qualifying":[..]}   (served screener page)
 *                                   or "screen_survey_link"?, "survey_before"?/"survey_after"? (text of a served survey
 *                                   page) or "survey_link"?/"survey_after_link"? (any URL)}
 *   POST /admin/profile-questions  {"question","key","type":"radio"|"checkbox","selections":[{"label","name"}]}
 *   POST /admin/groups             {"pin","name"}
 *   POST /admin/responses/{id}/approve           credits the question's payment to the user
 *   POST /admin/responses/{id}/decline {"reason"}
 *   POST /admin/tokens/expire      {"user_id"}   the user's access tokens become expired (refresh still works)
 *   POST /admin/seed               {"groups":[..],"users":[..],"questions":[..],"profiling_questions":[..]}
 *   GET  /admin/state              everything recorded: users, responses, transactions, views, reports,
 *                                  screener results, survey answers, uploads, mails, cash-outs, events, pushes
 */
package com.velvavik.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.velvavik.stubs.backend.BackendStore.ApiError;
import static com.velvavik.stubs.backend.BackendStore.User;

/**
 * Serves every request through one context, handled while holding the store's lock, so requests
 * are processed one at a time against the shared in-memory state. A request is first checked
 * against its host: a dotted name that is not an IPv4 address goes to the S3 handler. Otherwise it
 * is matched on method and exact path, then against ID_ROUTE, and finally treated as a path-style
 * S3 request unless its first segment is one of OWN_PREFIXES. A thrown ApiError becomes its status
 * code, with a content type guessed from the first characters of the body. The Java admin methods
 * take the same lock and rethrow ApiError as IllegalArgumentException.
 */
public final class ReplacementBackend {
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8",
            TEXT = "text/plain; charset=utf-8", XML = "application/xml";
    private static final Pattern ID_ROUTE = Pattern.compile("(/v2/app-user/active-questions|/v2/app-user/question|/v2/app-user/profile-questions"
            + "|/upload|/files|/b|/survey/screener|/survey/task|/admin/responses)/([^/]+)(/[a-z]+)?");
    private static final List<String> OWN_PREFIXES = List.of("api", "v1", "v2", "v3", "v4", "admin", "upload", "files", "b",
            "connect", "survey", "videosurvey.example");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final BackendStore store;

    private ReplacementBackend(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        this.store = new BackendStore(baseUrl);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the server on a loopback port; 0 picks a free one. */
    public static ReplacementBackend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementBackend backend = new ReplacementBackend(server);
        server.start();
        return backend;
    }

    /** http://127.0.0.1:<port>, no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ReplacementBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) backend.seed(Files.readString(Path.of(args[1])));
        System.out.println("Replacement backend listening on " + backend.baseUrl());
    }

    // ---------------------------------------------------------------- Java mirror of the admin calls

    public JsonObject createUser(String json) {
        return admin(() -> store.createUser(flatten(JsonParser.parseString(json).getAsJsonObject())));
    }

    public JsonObject createUser(String email, String password, String locale) {
        return createUser(BackendStore.obj("email", email, "password", password, "locale", locale).toString());
    }

    public JsonObject addQuestion(String json) {
        return admin(() -> store.addQuestion(JsonParser.parseString(json).getAsJsonObject()));
    }

    public JsonObject addProfilingQuestion(String json) {
        return admin(() -> store.addProfilingQuestion(JsonParser.parseString(json).getAsJsonObject()));
    }

    public void addGroup(String pin, String name) {
        synchronized (store) {
            store.groups.put(pin, name);
        }
    }

    public JsonObject approveResponse(long responseId) {
        return admin(() -> store.review(responseId, true, null));
    }

    public JsonObject declineResponse(long responseId, String reason) {
        return admin(() -> store.review(responseId, false, reason));
    }

    public void expireAccessTokens(long userId) {
        synchronized (store) {
            store.expireAccessTokens(userId);
        }
    }

    public JsonObject state() {
        return admin(store::state);
    }

    /** Seeds groups, users, questions and profiling questions from one JSON object. */
    public JsonObject seed(String json) {
        return admin(() -> doSeed(JsonParser.parseString(json).getAsJsonObject()));
    }

    private JsonObject doSeed(JsonObject s) {
        for (JsonElement g : list(s, "groups"))
            store.groups.put(g.getAsJsonObject().get("pin").getAsString(), g.getAsJsonObject().get("name").getAsString());
        JsonArray users = new JsonArray(), questions = new JsonArray(), profiling = new JsonArray();
        for (JsonElement u : list(s, "users")) users.add(store.createUser(flatten(u.getAsJsonObject())));
        for (JsonElement q : list(s, "questions")) questions.add(store.addQuestion(q.getAsJsonObject()));
        for (JsonElement q : list(s, "profiling_questions")) profiling.add(store.addProfilingQuestion(q.getAsJsonObject()));
        return BackendStore.obj("users", users, "questions", questions, "profiling_questions", profiling);
    }

    private interface Call {
        JsonObject run();
    }

    private JsonObject admin(Call call) {
        synchronized (store) {
            try {
                return call.run();
            } catch (ApiError e) {
                throw new IllegalArgumentException(e.status + " " + e.body, e);
            }
        }
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A JSON spec as form-like fields; a nested "profile" object becomes profile[key]. */
    private static Map<String, String> flatten(JsonObject o) {
        Map<String, String> p = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equals("profile") && e.getValue().isJsonObject())
                for (Map.Entry<String, JsonElement> pe : e.getValue().getAsJsonObject().entrySet())
                    p.put("profile[" + pe.getKey() + "]", pe.getValue().getAsString());
            else if (e.getValue().isJsonPrimitive())
                p.put(e.getKey(), e.getValue().getAsString());
        }
        return p;
    }

    // ---------------------------------------------------------------- HTTP

    /** One received request: method, path, host, raw body, and its parameters (query plus form or JSON body). */
    private static final class Req {
        final HttpExchange ex;
        final String method, path, host;
        final byte[] body;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        private Map<String, List<String>> bodyParams;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            URI uri = ex.getRequestURI();
            path = uri.getPath() == null ? "/" : uri.getPath();
            String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            body = ex.getRequestBody().readAllBytes();
            if (uri.getRawQuery() != null) parseForm(uri.getRawQuery(), query);
        }

        /** Body fields: a JSON object (whatever the Content-Type says) or a form, decoded leniently. */
        Map<String, List<String>> bodyParams() {
            if (bodyParams == null) {
                bodyParams = new LinkedHashMap<>();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    try {
                        json = JsonParser.parseString(text).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet())
                            if (e.getValue().isJsonPrimitive()) bodyParams.put(e.getKey(), new ArrayList<>(List.of(e.getValue().getAsString())));
                    } catch (RuntimeException e) {
                        throw BackendStore.vError(400, "400", "Malformed JSON body");
                    }
                } else if (!text.isEmpty()) {
                    parseForm(text, bodyParams);
                }
            }
            return bodyParams;
        }

        JsonObject json() {
            bodyParams();
            return json;
        }

        /** Query and body fields, first value of each; body fields win. */
        Map<String, String> flat() {
            Map<String, String> p = new LinkedHashMap<>();
            query.forEach((k, v) -> p.put(k, v.get(0)));
            bodyParams().forEach((k, v) -> p.put(k, v.get(0)));
            return p;
        }

        String p(String key) {
            return flat().get(key);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    /** URL-decodes; a value that is not encoded (Retrofit's updateMe text body) is kept as it is. */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            try {
                synchronized (store) {
                    route(r);
                }
            } catch (ApiError e) {
                String type = e.body.startsWith("{") || e.body.startsWith("[") ? JSON : e.body.startsWith("<?xml") ? XML : TEXT;
                send(ex, e.status, type, "HEAD".equals(r.method) ? null : e.body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, TEXT, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0)
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
    }

    private static void json(Req r, JsonElement body) throws IOException {
        send(r.ex, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void html(Req r, int status, String body) throws IOException {
        send(r.ex, status, HTML, ("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void redirect(Req r, int status, String location) throws IOException {
        r.ex.getResponseHeaders().set("Location", location);
        send(r.ex, status, null, null);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The user of the request's "Authorization: OAuth <access token>"; 401 only when that token is bad or expired. */
    private User auth(Req r) {
        for (String h : r.ex.getRequestHeaders().getOrDefault("Authorization", List.of())) {
            if (!h.startsWith("OAuth ")) continue;
            User u = store.userForAccessToken(h.substring(6).trim());
            if (u != null) return u;
        }
        throw BackendStore.rError(401, null, "The access token provided is invalid or has expired");
    }

    private static int intParam(Req r, String key, int fallback) {
        try {
            return Integer.parseInt(r.p(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- routes

    private void route(Req r) throws IOException {
        if (r.host.indexOf('.') > 0 && !r.host.matches("[0-9.]+")) {
            s3(r, r.host.substring(0, r.host.indexOf('.')), r.path.substring(1));
            return;
        }
        switch (r.method + " " + r.path) {
            // auth and registration
            case "POST /api/1.1/oauth/authorise" -> json(r, store.authorise(r.flat()));
            case "POST /api/1.1/oauth/accessToken" -> json(r, store.accessToken(r.flat()));
            case "GET /api/1.1/oauth/verifyToken" -> send(r.ex, 200, JSON, store.verifyToken(r.p("token")).getBytes(StandardCharsets.UTF_8));
            case "POST /api/1.1/user/create" -> json(r, store.createUser(r.flat()));
            case "POST /api/1.1/user/passwordRecovery" -> json(r, store.passwordRecovery(r.p("email")));
            case "POST /api/1.1/user/passwordReset" -> json(r, store.passwordReset(auth(r), r.p("old_password"), r.p("new_password")));
            // profile, panels, groups, push
            case "GET /api/1.1/user/me", "POST /api/1.1/user/me" -> json(r, store.userJson(auth(r)));
            case "POST /api/1.1/user/updateMe", "PUT /api/1.1/user/updateMe" -> json(r, store.updateMe(auth(r), r.bodyParams()));
            case "GET /api/1.1/user/panels" -> json(r, store.panelsJson());
            case "POST /api/1.1/user/joinPanel" -> json(r, store.joinGroup(auth(r), r.p("group_pin")));
            case "POST /api/1.1/gcm/register" -> json(r, store.registerPush(auth(r), r.flat()));
            // questions
            case "GET /v2/app-user/active-questions" -> json(r, store.activeQuestions(auth(r)));
            case "POST /api/1.1/question/screenEligibility" -> json(r, store.screenEligibility(auth(r), r.flat()));
            case "GET /api/1.1/question/logView" -> json(r, store.logView(auth(r), r.p("id")));
            case "POST /v2/app/notify" -> json(r, store.report(auth(r), r.json()));
            case "GET /v2/app-user/profile-questions" -> json(r, store.profilingQuestionsFor(auth(r)));
            // responses and uploads
            case "POST /v2/app/response/upload-link" -> json(r, store.uploadLink(auth(r), r.json()));
            case "POST /api/1.1/response/create" -> json(r, store.createResponse(auth(r), r.flat()));
            case "GET /api/1.1/response/responses" -> json(r, store.responsesOf(auth(r), intParam(r, "limit", 20), intParam(r, "offset", 0)));
            // wallet, cash-out, e-mail verification, tracking
            case "GET /api/1.1/user/transactions" -> json(r, store.transactionsOf(auth(r), intParam(r, "limit", 30), intParam(r, "offset", 0)));
            case "POST /api/1.1/user/cashout" -> json(r, store.cashOut(auth(r), r.p("paypal_token")));
            case "POST /v2/app/email-verify/send" -> json(r, store.sendVerification(auth(r), r.p("email")));
            case "GET /v2/app/email-verify" -> json(r, store.verificationStatus(auth(r), r.p("email")));
            case "GET /v2/app/email-verify/confirm" -> {
                store.confirmVerification(r.p("token"));
                redirect(r, 302, "com.influence://emailvalidation");
            }
            case "POST /v2/app/user/event" -> json(r, store.track(auth(r), r.json()));
            // PayPal, Bitly, survey landing pages
            case "GET /connect", "GET /connect/" -> payPalConnect(r);
            case "POST /v1/oauth2/token" -> json(r, store.payPalToken(basicClientId(r), r.flat()));
            case "POST /v4/shorten" -> bitlyV4(r);
            case "GET /v3/shorten" -> bitlyV3(r);
            case "GET /videosurvey.example/survey-thanks" -> html(r, 200, "<h1>Thank you</h1><p>Your answers have been recorded.</p>");
            case "GET /videosurvey.example/survey-thanks-terminated" -> html(r, 200, "<h1>Thank you</h1><p>This survey is not for you this time.</p>");
            case "GET /admin/state" -> json(r, store.state());
            case "POST /admin/users" -> json(r, store.createUser(flatten(r.json())));
            case "POST /admin/questions" -> json(r, store.addQuestion(r.json()));
            case "POST /admin/profile-questions" -> json(r, store.addProfilingQuestion(r.json()));
            case "POST /admin/groups" -> {
                store.groups.put(r.p("pin"), r.p("name"));
                json(r, BackendStore.status("ok"));
            }
            case "POST /admin/tokens/expire" -> {
                store.expireAccessTokens(Long.parseLong(r.p("user_id")));
                json(r, BackendStore.status("ok"));
            }
            case "POST /admin/seed" -> json(r, doSeed(r.json()));
            default -> routeWithId(r);
        }
    }

    private void routeWithId(Req r) throws IOException {
        Matcher m = ID_ROUTE.matcher(r.path);
        if (m.matches()) {
            String base = m.group(1), id = m.group(2), tail = m.group(3) == null ? "" : m.group(3);
            switch (r.method + " " + base + "/" + tail) {
                case "GET /v2/app-user/active-questions/" -> json(r, store.questionActive(auth(r), id));
                case "GET /v2/app-user/question/" -> json(r, store.singleQuestion(auth(r), id));
                case "POST /v2/app-user/profile-questions//answer" -> json(r, store.answerProfiling(auth(r), id, r.json()));
                case "PUT /upload/" -> {
                    store.putToSlot(id, r.body);
                    send(r.ex, 200, null, null);
                }
                case "GET /files/", "HEAD /files/" -> sendObject(r, store.fileById(id));
                case "GET /b/" -> {
                    String target = store.shortLinks.get(id);
                    if (target == null) throw new ApiError(404, "Unknown link");
                    redirect(r, 301, target);
                }
                case "GET /survey/screener/", "GET /survey/task/" -> surveyPage(r, base.substring(8), id);
                case "POST /survey/screener/", "POST /survey/task/" -> {
                    try {
                        redirect(r, 302, store.submitSurvey(base.substring(8), id, r.flat()));
                    } catch (ApiError e) {
                        html(r, e.status, "<p>" + esc(e.body) + "</p><p><a href=\"javascript:history.back()\">Back</a></p>");
                    }
                }
                case "POST /admin/responses//approve" -> json(r, store.review(Long.parseLong(id), true, null));
                case "POST /admin/responses//decline" -> json(r, store.review(Long.parseLong(id), false, r.p("reason")));
                default -> throw new ApiError(404, "{\"message\":\"No route found for \\\"" + r.method + " " + r.path + "\\\"\"}");
            }
            return;
        }
        String[] segments = r.path.substring(1).split("/", 2);
        if (segments.length == 2 && !OWN_PREFIXES.contains(segments[0])) {
            s3(r, segments[0], segments[1]);
            return;
        }
        throw new ApiError(404, "{\"message\":\"No route found for \\\"" + r.method + " " + r.path + "\\\"\"}");
    }

    // ---------------------------------------------------------------- pages: surveys, PayPal connect

    private void surveyPage(Req r, String kind, String id) throws IOException {
        BackendStore.Question q = store.question(id);
        StringBuilder form = new StringBuilder("<form method=\"post\" action=\"/survey/" + kind + "/" + q.id + "\">");
        for (Map.Entry<String, List<String>> e : r.query.entrySet())
            form.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue().get(0))).append("\">");
        if (kind.equals("screener")) {
            if (q.screenerQuestion == null) throw new ApiError(404, "This question has no screener survey.");
            form.append("<p>").append(esc(q.screenerQuestion)).append("</p>");
            for (String option : q.screenerOptions)
                form.append("<label><input type=\"radio\" name=\"answer\" value=\"").append(esc(option)).append("\"> ")
                        .append(esc(option)).append("</label><br>");
        } else {
            String text = "after".equals(r.query.getOrDefault("stage", List.of("before")).get(0)) ? q.surveyAfterText : q.surveyBeforeText;
            if (text == null) throw new ApiError(404, "This question has no survey.");
            form.append("<p>").append(esc(text)).append("</p><textarea name=\"answer\" rows=\"4\" cols=\"40\"></textarea><br>");
        }
        html(r, 200, form.append("<button type=\"submit\">Submit</button></form>").toString());
    }

    /** The PayPal connect page: signs in with a PayPal e-mail and returns to redirect_uri?code=... */
    private void payPalConnect(Req r) throws IOException {
        Map<String, String> p = r.flat();
        // Unlike PayPal's real connect flow, this page never asks for a password: any well-formed
        // login_email is signed in at once and sent back with a code.
        if (BackendStore.blank(p.get("client_id")) || BackendStore.blank(p.get("redirect_uri")) || !"code".equals(p.get("response_type"))) {
            html(r, 400, "<p>Invalid request: client_id, redirect_uri and response_type=code are required.</p>");
            return;
        }
        String email = p.get("login_email");
        if (BackendStore.isEmail(email)) {
            String code = store.payPalCode(email, p.get("client_id"), p.get("redirect_uri"));
            String uri = p.get("redirect_uri");
            redirect(r, 302, uri + (uri.contains("?") ? "&" : "?") + "code=" + enc(code) + "&scope=" + enc(p.getOrDefault("scope", "")));
            return;
        }
        StringBuilder form = new StringBuilder("<h1>Log in with PayPal</h1><form method=\"get\" action=\"/connect/\">");
        for (Map.Entry<String, String> e : p.entrySet())
            if (!e.getKey().equals("login_email"))
                form.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue())).append("\">");
        form.append("<label>Email <input type=\"email\" name=\"login_email\"></label> <button type=\"submit\">Log in</button></form>");
        html(r, 200, form.toString());
    }

    /** PayPal's API authenticates the app with Basic base64(client_id:secret). */
    private static String basicClientId(Req r) {
        // Only the client id before the colon is passed on, so the client secret is never checked.
        // Real PayPal answers 401 invalid_client when the secret is wrong.
        String h = r.header("Authorization");
        if (h == null || !h.startsWith("Basic ")) throw new ApiError(401, "{\"error\":\"invalid_client\",\"error_description\":\"Client Authentication failed\"}");
        String pair = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        return pair.contains(":") ? pair.substring(0, pair.indexOf(':')) : pair;
    }

    // ---------------------------------------------------------------- Bitly

    private void bitlyV4(Req r) throws IOException {
        String auth = r.header("Authorization");
        // Any non-empty Bearer token is accepted, whereas real Bitly checks the token and refuses
        // unknown ones with 403. The answer also carries only created_at, id and link, unlike real
        // Bitly, which returns more fields, such as long_url.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) throw new ApiError(403, "{\"message\":\"FORBIDDEN\"}");
        JsonObject body = r.json();
        String code = store.shorten(body == null || !body.has("long_url") ? null : body.get("long_url").getAsString());
        if (code == null) throw new ApiError(400, "{\"message\":\"INVALID_ARG_LONG_URL\",\"description\":\"The value provided is invalid.\"}");
        JsonObject o = new JsonObject();
        o.addProperty("created_at", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.now().atOffset(ZoneOffset.UTC)));
        o.addProperty("id", baseUrl.substring(7) + "/b/" + code);
        o.addProperty("link", baseUrl + "/b/" + code);
        json(r, o);
    }

    private void bitlyV3(Req r) throws IOException {
        if (BackendStore.blank(r.p("access_token"))) throw new ApiError(500, "INVALID_LOGIN");
        String code = store.shorten(r.p("longUrl"));
        if (code == null) throw new ApiError(500, "INVALID_URI");
        send(r.ex, 200, TEXT, (baseUrl + "/b/" + code + "\n").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- S3-style objects

    private void s3(Req r, String bucket, String key) throws IOException {
        String auth = r.header("Authorization");
        if (key.isEmpty()) throw s3Error(400, "InvalidRequest", "An object key is required.");
        // Only the "AWS" prefix of the Authorization header is looked at, and no signature is
        // verified. Real S3 rejects a bad signature with 403 SignatureDoesNotMatch.
        if (auth == null || !auth.startsWith("AWS")) throw s3Error(403, "AccessDenied", "Access Denied");
        // Real S3 supports multipart uploads; this stub refuses both initiating one (?uploads) and
        // any part or completion call (?uploadId) with 501.
        if (r.query.containsKey("uploads") || r.query.containsKey("uploadId"))
            throw s3Error(501, "NotImplemented", "Multipart uploads are not supported by this stand-in.");
        switch (r.method) {
            case "PUT" -> {
                String sha = r.header("x-amz-content-sha256"), encoding = r.header("Content-Encoding");
                boolean chunked = sha != null && sha.startsWith("STREAMING-") || encoding != null && encoding.contains("aws-chunked");
                byte[] data = chunked ? decodeAwsChunked(r.body) : r.body;
                String decodedLength = r.header("x-amz-decoded-content-length");
                if (decodedLength != null && Long.parseLong(decodedLength) != data.length)
                    throw s3Error(400, "IncompleteBody", "The request body is shorter than x-amz-decoded-content-length.");
                String md5 = r.header("Content-MD5");
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5(data))))
                    throw s3Error(400, "BadDigest", "The Content-MD5 you specified did not match what was received.");
                BackendStore.StoredObject o = store.storeObject(bucket, key, data, r.header("Content-Type"), null);
                r.ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
                r.ex.getResponseHeaders().set("x-amz-request-id", o.fileId.substring(0, 16));
                send(r.ex, 200, null, null);
            }
            // No Range or conditional headers are honoured, so the whole object always comes back
            // with status 200. Real S3 answers Range requests with 206 and a partial body.
            case "GET", "HEAD" -> {
                BackendStore.StoredObject o = store.objects.get(bucket + "/" + key);
                if (o == null) throw s3Error(404, "NoSuchKey", "The specified key does not exist.");
                sendObject(r, o);
            }
            case "DELETE" -> {
                store.objects.remove(bucket + "/" + key);
                send(r.ex, 204, null, null);
            }
            default -> throw s3Error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static ApiError s3Error(int status, String code, String message) {
        return new ApiError(status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>"
                + message + "</Message></Error>");
    }

    private static void sendObject(Req r, BackendStore.StoredObject o) throws IOException {
        if (o == null) throw new ApiError(404, "Not found");
        var h = r.ex.getResponseHeaders();
        h.set("ETag", "\"" + o.etag + "\"");
        h.set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(o.created).atOffset(ZoneOffset.UTC)));
        h.set("Content-Type", o.contentType == null ? "application/octet-stream" : o.contentType);
        if ("HEAD".equals(r.method)) {
            h.set("Content-Length", String.valueOf(o.data.length));
            r.ex.sendResponseHeaders(200, -1);
            return;
        }
        send(r.ex, 200, null, o.data);
    }

    /** Body of a SigV4 streaming upload: "<hex size>;chunk-signature=..\r\n<bytes>\r\n" ... "0;..\r\n\r\n". */
    private static byte[] decodeAwsChunked(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < b.length) {
            int end = i;
            while (end + 1 < b.length && !(b[end] == '\r' && b[end + 1] == '\n')) end++;
            String header = new String(b, i, end - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            i = end + 2;
            if (size == 0) break;
            out.write(b, i, Math.min(size, b.length - i));
            i += size + 2;
        }
        return out.toByteArray();
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
