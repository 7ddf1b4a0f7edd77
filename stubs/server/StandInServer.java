/*
 * Stand-in for the servers the app talks to, which can't be had here: its REST server (the calls
 * of network.CMIApiService), the sign-in service's token endpoints (oauth/token, oauth/revoke) and
 * the token service (STS) that OrdersAdapter and ReviewCartModel post SOAP to. A small HTTP server
 * on 127.0.0.1; Shop answers the REST calls from the data file, this class keeps the tokens.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. start(port) serves until stop(); each instance keeps its own tokens,
 * orders, labels and carts in memory, so a test can start a fresh one. The data file is
 * stubs/server/cmi-data.json under the working directory, or the system property cmi.server.data.
 * Every call but the token calls, the version check and the STS needs a valid
 * "authorization: Bearer &lt;access token&gt;" header, or it gets 401.
 */
public class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern BINARY_TOKEN = Pattern.compile("BinarySecurityToken[^>]*>([^<]*)<");
    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final String WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    private final HttpServer mHttpServer;
    private final JsonObject mData;
    private final Shop mShop;
    /**
     * Issued grants by access token and by refresh token; both keys lead to the same grant.
     */
    private final Map<String, Grant> mByAccessToken = new HashMap<>();
    private final Map<String, Grant> mByRefreshToken = new HashMap<>();

    /**
     * One sign-in: an access token that is valid until mExpiresAt and the refresh token issued
     * with it.
     */
    private static class Grant {
        String mAccessToken;
        String mRefreshToken;
        long mExpiresAt;
    }

    /**
     * A reply: status, content type and body (null for none).
     */
    static class Reply {
        final int mStatus;
        final String mContentType;
        final String mBody;

        Reply(int status, String contentType, String body) {
            mStatus = status;
            mContentType = contentType;
            mBody = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body));
        }
    }

    private StandInServer(int port, JsonObject data) throws IOException {
        mData = data;
        mShop = new Shop(data);
        mHttpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttpServer.createContext("/", this::handle);
    }

    /**
     * Starts a server on 127.0.0.1 at the port with the data file's contents.
     */
    public static StandInServer start(int port) throws IOException {
        String path = System.getProperty("cmi.server.data", "stubs/server/cmi-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(port, JsonParser.parseReader(reader).getAsJsonObject());
            server.mHttpServer.start();
            return server;
        }
    }

    public void stop() {
        mHttpServer.stop(0);
    }

    /**
     * Starts the server alone: the port is the first argument, else the system property
     * cmi.server.port, else 8089.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("cmi.server.port", "8089"));
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /**
     * Signs in as the data's customer without the sign-in screen: the code-exchange answer
     * (access_token, refresh_token, token_type, expires_in).
     */
    public synchronized JsonObject issueTokens() {
        Grant grant = new Grant();
        grant.mAccessToken = newToken();
        grant.mRefreshToken = newToken();
        grant.mExpiresAt = System.currentTimeMillis() + mData.get("tokenExpiresIn").getAsLong() * 1000;
        mByAccessToken.put(grant.mAccessToken, grant);
        mByRefreshToken.put(grant.mRefreshToken, grant);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", grant.mAccessToken);
        answer.addProperty("refresh_token", grant.mRefreshToken);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", mData.get("tokenExpiresIn").getAsInt());
        return answer;
    }

    /**
     * Lets the access token expire now; its refresh token still gets a new one.
     */
    public synchronized void expireAccessToken(String accessToken) {
        Grant grant = mByAccessToken.get(accessToken);
        if (grant != null)
            grant.mExpiresAt = 0;
    }

    /**
     * Forgets an access or refresh token and the other token of its grant, as revoke does.
     */
    public synchronized void forgetToken(String token) {
        Grant grant = mByAccessToken.containsKey(token) ? mByAccessToken.get(token) : mByRefreshToken.get(token);
        if (grant != null) {
            mByAccessToken.remove(grant.mAccessToken);
            mByRefreshToken.remove(grant.mRefreshToken);
        }
    }

    /**
     * Versions below this one are told to update (app/version).
     */
    public synchronized void setMinimumAppVersion(String versionName) {
        mData.addProperty("minimumAppVersion", versionName);
    }

    /**
     * The carts the app sent to the website (send cart to web), oldest first.
     */
    public synchronized List<JsonObject> savedCarts() {
        return mShop.savedCarts();
    }

    /**
     * The data the answers are computed from; a test may change it (say the customer's flags)
     * before the app calls.
     */
    public JsonObject data() {
        return mData;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            // A body the server can't read: the app's classes would not have sent it.
            JsonObject error = new JsonObject();
            error.addProperty("error", "bad_request");
            error.addProperty("error_description", String.valueOf(e));
            reply = Reply.json(400, error);
        }
        byte[] body = reply.mBody != null ? reply.mBody.getBytes(StandardCharsets.UTF_8) : new byte[0];
        if (reply.mContentType != null)
            exchange.getResponseHeaders().set("Content-Type", reply.mContentType);
        if (reply.mStatus == 401)
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        exchange.sendResponseHeaders(reply.mStatus, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        Headers headers = exchange.getRequestHeaders();
        if (method.equals("POST") && path.equals("oauth/token"))
            return token(parseForm(body));
        if (method.equals("POST") && path.equals("oauth/revoke")) {
            // Like any revocation endpoint, an unknown token is not an error.
            forgetToken(parseForm(body).get("token"));
            return new Reply(200, null, null);
        }
        if (method.equals("POST") && path.equals("pf/sts.wst"))
            return sts(body);
        if (method.equals("GET") && path.equals("app/version")) {
            // The version check runs before sign-in as well, so it needs no token.
            JsonObject answer = new JsonObject();
            answer.addProperty("forceUpdate", compareVersions(query.get("versionName"),
                    mData.get("minimumAppVersion").getAsString()) < 0);
            return Reply.json(200, answer);
        }
        String authorization = headers.getFirst("authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || !isValid(authorization.substring(7).trim()))
            return oauthError(401, "invalid_token", "The access token is missing, expired or revoked.");
        return mShop.answer(method, path, query, headers, body.isEmpty() ? null : JsonParser.parseString(body));
    }

    /**
     * oauth/token: the code exchange gives tokens for any code; a refresh needs a refresh token
     * this server issued and not yet used or revoked.
     */
    private Reply token(Map<String, String> form) {
        String grantType = form.get("grant_type");
        if ("authorization_code".equals(grantType)) {
            if (form.get("code") == null || form.get("code").isEmpty())
                return oauthError(400, "invalid_request", "The code is missing.");
            return Reply.json(200, issueTokens());
        }
        if ("refresh_token".equals(grantType)) {
            String refreshToken = form.get("refresh_token");
            if (refreshToken == null || !mByRefreshToken.containsKey(refreshToken))
                return oauthError(400, "invalid_grant", "The refresh token is unknown or revoked.");
            // The refresh token is used up; the access token issued with it runs until it expires.
            mByRefreshToken.remove(refreshToken);
            return Reply.json(200, issueTokens());
        }
        return oauthError(400, "unsupported_grant_type", "Unsupported grant type " + grantType + ".");
    }

    private boolean isValid(String accessToken) {
        Grant grant = mByAccessToken.get(accessToken);
        return grant != null && System.currentTimeMillis() < grant.mExpiresAt;
    }

    /**
     * The STS: a WS-Trust issue request whose BinarySecurityToken holds Base64(access token)
     * gets an open token for the website; anything else gets a SOAP fault.
     */
    private Reply sts(String body) {
        Matcher matcher = BINARY_TOKEN.matcher(body);
        String accessToken = null;
        if (matcher.find()) {
            try {
                accessToken = new String(Base64.getMimeDecoder().decode(matcher.group(1).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                accessToken = null;
            }
        }
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<S11:Envelope xmlns:S11=\"http://schemas.xmlsoap.org/soap/envelope/\">\n";
        if (accessToken == null || !isValid(accessToken))
            return new Reply(500, "text/xml; charset=utf-8", envelope + "<S11:Body><S11:Fault><faultcode>S11:Client</faultcode>"
                    + "<faultstring>The bearer token is missing or not valid.</faultstring></S11:Fault></S11:Body>\n</S11:Envelope>\n");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        String openToken = "T1RLAQ" + newToken();
        return new Reply(200, "text/xml; charset=utf-8", envelope
                + "<S11:Header><wsse:Security xmlns:wsse=\"" + WSSE + "\" S11:mustUnderstand=\"1\">"
                + "<wsu:Timestamp xmlns:wsu=\"" + WSU + "\" wsu:Id=\"Timestamp\"><wsu:Created>" + format.format(new Date(now))
                + "</wsu:Created><wsu:Expires>" + format.format(new Date(now + 300000)) + "</wsu:Expires></wsu:Timestamp>"
                + "</wsse:Security></S11:Header>\n"
                + "<S11:Body><wst:RequestSecurityTokenResponse xmlns:wst=\"http://schemas.xmlsoap.org/ws/2005/02/trust\">"
                + "<wst:TokenType>urn:example:opentoken</wst:TokenType><wst:RequestedSecurityToken>"
                + "<wsse:BinarySecurityToken xmlns:wsse=\"" + WSSE + "\" xmlns:wsu=\"" + WSU + "\" wsu:Id=\"OpenToken\""
                + " EncodingType=\"" + WSSE.replace("wssecurity-secext-1.0.xsd", "soap-message-security-1.0#Base64Binary") + "\""
                + " ValueType=\"urn:example:opentoken\">" + openToken + "</wsse:BinarySecurityToken>"
                + "</wst:RequestedSecurityToken></wst:RequestSecurityTokenResponse></S11:Body>\n</S11:Envelope>\n");
    }

    private static Reply oauthError(int status, String error, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_description", description);
        return Reply.json(status, answer);
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10" is above "1.9"); a missing
     * name counts as the lowest.
     */
    private static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty())
            return -1;
        String[] left = a.split("\\."), right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? leadingNumber(left[i]) : 0;
            int r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r)
                return Integer.compare(l, r);
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        String digits = part.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty())
            return form;
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            form.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
