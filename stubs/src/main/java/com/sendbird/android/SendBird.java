// Stand-in for com.sendbird.android.SendBird (Sendbird chat SDK, not served by any registry): the chat client with connection state, handlers and push tokens, talking to the backend stand-in's chat service (ChatServer) and polling it for new messages.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client's entry point. Like the SDK, every result reaches its handler later, on the main
 * thread, never inside the call that asked for it; the requests run on a background thread. While
 * connected, the channels the app got are polled every POLL_MILLIS for messages that others (the
 * travel agent) sent or changed, which go to the channel handlers.
 */
public final class SendBird {

    public enum ConnectionState { CONNECTING, OPEN, CLOSED }

    public enum PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface UnregisterPushTokenHandler {
        void onUnregistered(SendBirdException e);
    }

    /** Gets the messages that arrive in any channel and the changes to them. */
    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
        }
    }

    /** Told when a dropped connection is being restored and how that ended. */
    public abstract static class ConnectionHandler {
        public abstract void onReconnectStarted();

        public abstract void onReconnectSucceeded();

        public abstract void onReconnectFailed();
    }

    static final long POLL_MILLIS = 250;

    private static String appId;
    private static Context applicationContext;
    private static User currentUser;
    private static String accessToken;
    private static ConnectionState connectionState = ConnectionState.CLOSED;
    private static final Map<String, ChannelHandler> CHANNEL_HANDLERS = new LinkedHashMap<>();
    private static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new LinkedHashMap<>();
    /** A push token given before connect waits here. */
    private static String pendingPushToken;
    /** Runs the requests one after another, off the main thread. */
    private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sendbird");
        thread.setDaemon(true);
        return thread;
    });
    /** The polled channels of the current connection. */
    private static final List<GroupChannel> POLLED = new ArrayList<>();
    /** Counts the connections, so a poll of an older one stops. */
    private static int connection;
    private static Handler mainHandler;

    private SendBird() {
    }

    /** Keeps the app id and the application context; true once initialised. */
    public static synchronized boolean init(String appId, Context context) {
        SendBird.appId = appId;
        SendBird.applicationContext = context == null ? null : context.getApplicationContext();
        return appId != null && !appId.isEmpty();
    }

    public static void connect(String userId, ConnectHandler handler) {
        connect(userId, null, handler);
    }

    /**
     * Signs the user in at the chat service with the access token (both from the app's chat
     * configuration); a wrong pair fails with the service's error. An empty user id fails at once.
     * A push token registered before the connection is stored for the user now.
     */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        if (userId == null || userId.isEmpty()) {
            SendBirdException error = new SendBirdException("Invalid user id.", SendBirdException.ERR_INVALID_PARAMETER);
            post(() -> {
                if (handler != null) handler.onConnected(null, error);
            });
            return;
        }
        final int attempt;
        synchronized (SendBird.class) {
            attempt = ++connection;
            connectionState = ConnectionState.CONNECTING;
            currentUser = null;
            POLLED.clear();
        }
        REQUESTS.execute(() -> {
            User user = null;
            SendBirdException error = null;
            try {
                JsonObject body = new JsonObject();
                body.addProperty("userId", userId);
                ChatServer.call("POST", "chat/connect", accessToken, body);
                String token;
                synchronized (SendBird.class) {
                    currentUser = new User(userId);
                    SendBird.accessToken = accessToken;
                    connectionState = ConnectionState.OPEN;
                    user = currentUser;
                    token = pendingPushToken;
                    pendingPushToken = null;
                }
                if (token != null) registerPushToken(token);
            } catch (SendBirdException e) {
                error = e;
                synchronized (SendBird.class) {
                    connectionState = ConnectionState.CLOSED;
                }
            }
            final User connected = user;
            final SendBirdException failure = error;
            post(() -> {
                if (handler != null) handler.onConnected(connected, failure);
            });
            if (connected != null) schedulePoll(attempt);
        });
    }

    public static synchronized ConnectionState getConnectionState() {
        return connectionState;
    }

    public static synchronized void addChannelHandler(String identifier, ChannelHandler handler) {
        CHANNEL_HANDLERS.put(identifier, handler);
    }

    public static synchronized ChannelHandler removeChannelHandler(String identifier) {
        return CHANNEL_HANDLERS.remove(identifier);
    }

    public static synchronized void addConnectionHandler(String identifier, ConnectionHandler handler) {
        CONNECTION_HANDLERS.put(identifier, handler);
    }

    public static synchronized ConnectionHandler removeConnectionHandler(String identifier) {
        return CONNECTION_HANDLERS.remove(identifier);
    }

    /**
     * Stores the device's push token for the signed-in user at the chat service (SUCCESS); without
     * a connection the token is kept until connect (PENDING).
     */
    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        if (token == null || token.isEmpty()) {
            SendBirdException error = new SendBirdException("Invalid push token.", SendBirdException.ERR_INVALID_PARAMETER);
            post(() -> {
                if (handler != null) handler.onRegistered(PushTokenRegistrationStatus.ERROR, error);
            });
            return;
        }
        synchronized (SendBird.class) {
            if (currentUser == null) {
                pendingPushToken = token;
                post(() -> {
                    if (handler != null) handler.onRegistered(PushTokenRegistrationStatus.PENDING, null);
                });
                return;
            }
        }
        REQUESTS.execute(() -> {
            SendBirdException error = null;
            try {
                registerPushToken(token);
            } catch (SendBirdException e) {
                error = e;
            }
            final SendBirdException failure = error;
            post(() -> {
                if (handler != null) {
                    handler.onRegistered(failure == null ? PushTokenRegistrationStatus.SUCCESS : PushTokenRegistrationStatus.ERROR, failure);
                }
            });
        });
    }

    /** Removes every push token of the signed-in user; fails without a connection. */
    public static void unregisterPushTokenAllForCurrentUser(UnregisterPushTokenHandler handler) {
        final User user = getCurrentUser();
        if (user == null) {
            post(() -> {
                if (handler != null) handler.onUnregistered(notConnected());
            });
            return;
        }
        REQUESTS.execute(() -> {
            SendBirdException error = null;
            try {
                ChatServer.call("DELETE", "chat/users/" + ChatServer.encode(user.getUserId()) + "/push", getAccessToken(), null);
            } catch (SendBirdException e) {
                error = e;
            }
            final SendBirdException failure = error;
            post(() -> {
                if (handler != null) handler.onUnregistered(failure);
            });
        });
    }

    static synchronized User getCurrentUser() {
        return currentUser;
    }

    static synchronized String getAccessToken() {
        return accessToken;
    }

    static SendBirdException notConnected() {
        return new SendBirdException("Connection must be made before you call this.",
                SendBirdException.ERR_CONNECTION_REQUIRED);
    }

    private static void registerPushToken(String token) throws SendBirdException {
        ChatServer.call("PUT", "chat/users/" + ChatServer.encode(getCurrentUser().getUserId()) + "/push/"
                + ChatServer.encode(token), getAccessToken(), null);
    }

    /** Runs a request on the background thread. */
    static void request(Runnable request) {
        REQUESTS.execute(request);
    }

    /** Has channel polled from now on, while this connection lasts. */
    static synchronized void poll(GroupChannel channel) {
        if (!POLLED.contains(channel)) POLLED.add(channel);
    }

    /** Polls the channels after POLL_MILLIS, again and again, until another connection starts. */
    private static void schedulePoll(int attempt) {
        Thread poller = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    return;
                }
                List<GroupChannel> channels;
                synchronized (SendBird.class) {
                    if (attempt != connection) return;
                    channels = new ArrayList<>(POLLED);
                }
                for (GroupChannel channel : channels) channel.poll();
            }
        }, "sendbird-poll");
        poller.setDaemon(true);
        poller.start();
    }

    /** Tells every channel handler, on the main thread, of a message that came or changed. */
    static void deliver(BaseChannel channel, BaseMessage message, boolean isNew) {
        post(() -> {
            List<ChannelHandler> handlers;
            synchronized (SendBird.class) {
                handlers = new ArrayList<>(CHANNEL_HANDLERS.values());
            }
            for (ChannelHandler handler : handlers) {
                if (isNew) handler.onMessageReceived(channel, message);
                else handler.onMessageUpdated(channel, message);
            }
        });
    }

    /** Runs the callback on the main thread after the current call has returned. */
    static void post(Runnable callback) {
        Handler handler;
        synchronized (SendBird.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            handler = mainHandler;
        }
        handler.post(callback);
    }
}
