/*
 * Sends every SDK request over one HttpClient and keeps the login state the requests share. The
 * constructor reads the three base URLs. Each public verb goes through call, which runs
 * doAuthenticate and then send, so the first request of any kind fetches the token and later ones
 * reuse it. Transport, URI and parse failures all surface as ApiException with
 * INTERNAL_SERVER_ERROR.
 */
package com.renretix.reception.sdk.http;

import com.renretix.reception.sdk.exceptions.ApiException;
import com.renretix.reception.sdk.exceptions.ErrorCode;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.helpers.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * HTTP connection to the reception services. It logs in once with the client id and secret and
 * sends the token with every request. The base URLs come from reception-sdk.properties, each
 * overridable by a system property of the same name.
 */
public class ApiConnection {

    private static final String SETTINGS = "/reception-sdk.properties";
    private static final String HEADER_AUTHORIZATION = "Authorization";

    private final Credentials credentials;
    private final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    private final String apiUrl;
    private final String iSmSurl;
    private final String iosurl;
    /**
     * Null until a login succeeds; a non-null token is what stops doAuthenticate from logging in
     * again.
     */
    private String token;
    private long restaurantId;

    public ApiConnection(Credentials credentials) {
        Ensure.argumentNotNull(credentials, "credentials");
        this.credentials = credentials;

        Properties settings = new Properties();
        try (InputStream in = ApiConnection.class.getResourceAsStream(SETTINGS)) {
            settings.load(in);
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot read " + SETTINGS, ex);
        }
        this.apiUrl = setting(settings, "renretix.api.url");
        this.iSmSurl = setting(settings, "renretix.ism.url");
        this.iosurl = setting(settings, "renretix.ios.url");
    }

    private static String setting(Properties settings, String name) {
        // A system property of the same name wins; otherwise the file's value is used, or null
        // when neither sets it.
        return System.getProperty(name, settings.getProperty(name));
    }

    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Logs in when there is no token yet; a refused login is an ApiException.
     */
    public synchronized void doAuthenticate() throws ApiException {
        // Because the method is synchronized and checks the token here, concurrent first calls log
        // in once; the others wait, then return at this point.
        if (token != null)
            return;

        Map<String, Object> body = new HashMap<>();
        body.put("clientId", credentials.getClientId());
        body.put("clientSecret", credentials.getClientSecret());
        Request request = new Request();
        // URI.resolve joins this to apiUrl: a base ending in a slash gets token appended to its
        // path, while a base without a trailing slash has its last segment replaced.
        request.setEndpoint("token");
        request.setBody(body);

        // Uses send, not call, because call would run doAuthenticate again and, with the token
        // still null, recurse without end.
        Response response = send("POST", request);
        if (response.getStatusCode() != 200) {
            throw new ApiException(response);
        }
        Object id = response.getBody().get("restaurantId");
        // Cast through Number because the parsed map may hold the id as Integer or Long, e.g. 10
        // becomes 10L; a missing id gives 0.
        restaurantId = id == null ? 0 : ((Number) id).longValue();
        // Set last: if the answer has no access_token, the token stays null and the next call logs
        // in again.
        token = (String) response.getBody().get("access_token");
    }

    public String getToken() {
        return token;
    }

    /**
     * The restaurant of a non-centralized key, learnt when logging in; 0 for centralized keys.
     */
    public long getRestaurantId() {
        return restaurantId;
    }

    public String getiSmSurl() {
        return iSmSurl;
    }

    public String getIosurl() {
        return iosurl;
    }

    public Response get(Request request) throws ApiException {
        return call("GET", request);
    }

    public Response post(Request request) throws ApiException {
        return call("POST", request);
    }

    public Response put(Request request) throws ApiException {
        return call("PUT", request);
    }

    public Response delete(Request request) throws ApiException {
        return call("DELETE", request);
    }

    private Response call(String method, Request request) throws ApiException {
        doAuthenticate();
        return send(method, request);
    }

    private Response send(String method, Request request) throws ApiException {
        try {
            // An absolute endpoint is used as it is, a relative one is resolved against the api.
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(apiUrl).resolve(request.getEndpoint()));
            for (Map.Entry<String, Object> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), String.valueOf(header.getValue()));
            }
            // The token is sent as the bare header value, and a request that sets its own
            // Authorization header keeps it.
            if (token != null && !request.getHeaders().containsKey(HEADER_AUTHORIZATION)) {
                builder.header(HEADER_AUTHORIZATION, token);
            }
            if (request.getTimeout() > 0) {
                builder.timeout(Duration.ofSeconds(request.getTimeout()));
            }
            // header() appends, so a Content-Type among the request's own headers is sent
            // alongside this one rather than replaced.
            builder.header("Content-Type", "application/json");
            // With no body the request is empty; a map body becomes a JSON object, and a String[]
            // from setListBody becomes a JSON array.
            builder.method(method, request.getBody() == null ? HttpRequest.BodyPublishers.noBody()
                    : HttpRequest.BodyPublishers.ofString(JsonUtil.toJson(request.getBody())));

            HttpResponse<String> answer = client.send(builder.build(), HttpResponse.BodyHandlers.ofString());
            String text = answer.body().trim();
            // Only text starting with { is parsed; an empty body, a JSON array or plain text gives
            // a Response with a null body.
            return new Response(answer.statusCode(), text.startsWith("{") ? JsonUtil.stringToObject(text, Map.class) : null);
        } catch (IOException | IllegalArgumentException ex) {
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            throw new ApiException(ex, ErrorCode.INTERNAL_SERVER_ERROR);
        }
    }
}
