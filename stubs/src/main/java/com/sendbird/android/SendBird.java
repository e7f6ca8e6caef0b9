// Stand-in for com.sendbird.android.SendBird (Sendbird chat SDK, not served by any registry): an in-memory chat client with connection state, handlers and push tokens.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The client's entry point. Like the SDK, every result reaches its handler later, on the main
 * thread, never inside the call that asked for it.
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

    private static String appId;
    private static Context applicationContext;
    private static User currentUser;
    private static ConnectionState connectionState = ConnectionState.CLOSED;
    private static final Map<String, ChannelHandler> CHANNEL_HANDLERS = new LinkedHashMap<>();
    private static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new LinkedHashMap<>();
    /** Push tokens by user id; a token given before connect waits in pendingPushToken. */
    private static final Map<String, Set<String>> PUSH_TOKENS = new LinkedHashMap<>();
    private static String pendingPushToken;
    private static final AtomicLong MESSAGE_IDS = new AtomicLong();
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
     * Signs the user in; the access token is not checked by this client. An empty user id fails.
     * A push token registered before the connection is stored for the user now.
     */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        final User user;
        final SendBirdException error;
        synchronized (SendBird.class) {
            if (userId == null || userId.isEmpty()) {
                user = null;
                error = new SendBirdException("Invalid user id.", SendBirdException.ERR_INVALID_PARAMETER);
            } else {
                currentUser = new User(userId);
                connectionState = ConnectionState.OPEN;
                if (pendingPushToken != null) {
                    tokensOf(userId).add(pendingPushToken);
                    pendingPushToken = null;
                }
                user = currentUser;
                error = null;
            }
        }
        post(() -> {
            if (handler != null) handler.onConnected(user, error);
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
     * Stores the device's push token for the signed-in user (SUCCESS); without a connection the
     * token is kept until connect (PENDING).
     */
    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        final PushTokenRegistrationStatus status;
        final SendBirdException error;
        synchronized (SendBird.class) {
            if (token == null || token.isEmpty()) {
                status = PushTokenRegistrationStatus.ERROR;
                error = new SendBirdException("Invalid push token.", SendBirdException.ERR_INVALID_PARAMETER);
            } else if (currentUser == null) {
                pendingPushToken = token;
                status = PushTokenRegistrationStatus.PENDING;
                error = null;
            } else {
                tokensOf(currentUser.getUserId()).add(token);
                status = PushTokenRegistrationStatus.SUCCESS;
                error = null;
            }
        }
        post(() -> {
            if (handler != null) handler.onRegistered(status, error);
        });
    }

    /** Removes every push token of the signed-in user; fails without a connection. */
    public static void unregisterPushTokenAllForCurrentUser(UnregisterPushTokenHandler handler) {
        final SendBirdException error;
        synchronized (SendBird.class) {
            if (currentUser == null) {
                error = notConnected();
            } else {
                PUSH_TOKENS.remove(currentUser.getUserId());
                error = null;
            }
        }
        post(() -> {
            if (handler != null) handler.onUnregistered(error);
        });
    }

    static synchronized User getCurrentUser() {
        return currentUser;
    }

    static long nextMessageId() {
        return MESSAGE_IDS.incrementAndGet();
    }

    static SendBirdException notConnected() {
        return new SendBirdException("Connection must be made before you call this.",
                SendBirdException.ERR_CONNECTION_REQUIRED);
    }

    private static Set<String> tokensOf(String userId) {
        Set<String> tokens = PUSH_TOKENS.get(userId);
        if (tokens == null) {
            tokens = new LinkedHashSet<>();
            PUSH_TOKENS.put(userId, tokens);
        }
        return tokens;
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
