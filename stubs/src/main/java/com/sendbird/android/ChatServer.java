// Stand-in for the Sendbird chat SDK's connection to its service (not served by any registry): JSON over HTTP to the backend stand-in's chat service, found at the address the system property voya.server.url names (the app's server address, see data/remote/ServerAddress.kt).
package com.sendbird.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class ChatServer {
    static final String PROPERTY = "voya.server.url";
    private static final int TIMEOUT_MILLIS = 10_000;

    private ChatServer() {
    }

    /** The service's address, without a trailing slash; fails when the property is unset. */
    static String address() throws SendBirdException {
        String address = System.getProperty(PROPERTY);
        if (address == null || address.isEmpty()) {
            throw new SendBirdException("No chat service: " + PROPERTY + " is not set.", SendBirdException.ERR_NETWORK);
        }
        return address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    /** A path segment or query value, URL-encoded. */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends method path (relative to the service) with the access token and the JSON body (or
     * none), and returns the JSON answer, JsonNull for an empty one. An error answer becomes a
     * SendBirdException with the service's message and the HTTP status as its code.
     */
    static JsonElement call(String method, String path, String accessToken, JsonObject body) throws SendBirdException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address() + "/" + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (accessToken != null) connection.setRequestProperty("Authorization", "Bearer " + accessToken);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = stream == null ? "" : read(stream);
            connection.disconnect();
            if (status >= 400) {
                String message = text;
                try {
                    JsonElement error = JsonParser.parseString(text);
                    if (error.isJsonObject() && error.getAsJsonObject().has("message")) {
                        message = error.getAsJsonObject().get("message").getAsString();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: the text is the message
                }
                throw new SendBirdException(message, status);
            }
            return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (IOException e) {
            throw new SendBirdException("The chat service can't be reached: " + e, SendBirdException.ERR_NETWORK);
        }
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** A message of the service as the SDK's type: MESG a UserMessage, FILE a FileMessage, ADMM an AdminMessage. */
    static BaseMessage message(JsonObject json) throws SendBirdException {
        long id = json.get("id").getAsLong();
        String channelUrl = string(json, "channelUrl");
        String customType = string(json, "customType");
        long createdAt = json.get("createdAt").getAsLong();
        String data = string(json, "data");
        String type = string(json, "type");
        if ("MESG".equals(type)) {
            return new UserMessage(id, channelUrl, customType, createdAt, data, string(json, "message"),
                    new User(string(json, "sender")), string(json, "requestId"));
        } else if ("FILE".equals(type)) {
            // The service gives the file's path; the client hands out its full url.
            return new FileMessage(id, channelUrl, customType, createdAt, data, address() + "/" + string(json, "url"),
                    string(json, "fileType"), string(json, "requestId"));
        } else {
            return new AdminMessage(id, channelUrl, customType, createdAt, data, string(json, "message"));
        }
    }

    static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
