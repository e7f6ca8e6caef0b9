// Stand-in for com.sendbird.android.BaseChannel (Sendbird chat SDK, not served by any registry): a channel's messages at the chat service, with sending and paging by timestamp.
package com.sendbird.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseChannel {

    /** Which kinds of message a history query returns. */
    public enum MessageTypeFilter { ALL, USER, FILE, ADMIN }

    public interface SendUserMessageHandler {
        void onSent(UserMessage userMessage, SendBirdException e);
    }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> list, SendBirdException e);
    }

    private final String url;

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Called before a message with requestId is sent from here. */
    void sending(String requestId) {
    }

    /**
     * Returns the pending copy of the message at once (id 0, the current time, a new requestId);
     * the handler gets the sent copy afterwards, on the main thread, with the service's id and
     * time and the same requestId, or the service's error. targetLanguages (translation) is not
     * supported and ignored.
     */
    public UserMessage sendUserMessage(String message, String data, String customType,
                                       List<String> targetLanguages, SendUserMessageHandler handler) {
        final User sender = SendBird.getCurrentUser();
        final String requestId = UUID.randomUUID().toString();
        UserMessage pending = new UserMessage(0, url, customType, System.currentTimeMillis(), data,
                message, sender, requestId);
        if (sender == null) {
            SendBird.post(() -> {
                if (handler != null) handler.onSent(null, SendBird.notConnected());
            });
            return pending;
        }
        sending(requestId);
        SendBird.request(() -> {
            UserMessage sent = null;
            SendBirdException error = null;
            try {
                JsonObject body = new JsonObject();
                body.addProperty("message", message);
                body.addProperty("data", data);
                body.addProperty("customType", customType);
                body.addProperty("requestId", requestId);
                sent = (UserMessage) ChatServer.message(ChatServer.call("POST", messagesPath(), SendBird.getAccessToken(), body)
                        .getAsJsonObject());
            } catch (SendBirdException e) {
                error = e;
            }
            final UserMessage result = sent;
            final SendBirdException failure = error;
            SendBird.post(() -> {
                if (handler != null) handler.onSent(result, failure);
            });
        });
        return pending;
    }

    /**
     * Up to prevResultSize messages sent before ts (at ts too when isInclusive), the ones closest to
     * ts; oldest first, or newest first when reverse.
     */
    public void getPreviousMessagesByTimestamp(long ts, boolean isInclusive, int prevResultSize, boolean reverse,
                                               MessageTypeFilter messageType, String customType,
                                               GetMessagesHandler handler) {
        history(ts, isInclusive, prevResultSize, 0, reverse, messageType, customType, handler);
    }

    /**
     * Up to nextResultSize messages sent after ts (at ts too when isInclusive), the ones closest to
     * ts; oldest first, or newest first when reverse.
     */
    public void getNextMessagesByTimestamp(long ts, boolean isInclusive, int nextResultSize, boolean reverse,
                                           MessageTypeFilter messageType, String customType,
                                           GetMessagesHandler handler) {
        history(ts, isInclusive, 0, nextResultSize, reverse, messageType, customType, handler);
    }

    private void history(long ts, boolean isInclusive, int prev, int next, boolean reverse,
                         MessageTypeFilter messageType, String customType, GetMessagesHandler handler) {
        if (SendBird.getCurrentUser() == null) {
            SendBird.post(() -> {
                if (handler != null) handler.onResult(null, SendBird.notConnected());
            });
            return;
        }
        StringBuilder query = new StringBuilder("?ts=").append(ts).append("&inclusive=").append(isInclusive)
                .append("&prev=").append(prev).append("&next=").append(next).append("&reverse=").append(reverse);
        String type = typeOf(messageType);
        if (type != null) query.append("&messageType=").append(type);
        if (customType != null) query.append("&customType=").append(ChatServer.encode(customType));
        SendBird.request(() -> {
            List<BaseMessage> result = new ArrayList<>();
            SendBirdException error = null;
            try {
                for (JsonElement element : ChatServer.call("GET", messagesPath() + query, SendBird.getAccessToken(), null)
                        .getAsJsonArray()) {
                    result.add(ChatServer.message(element.getAsJsonObject()));
                }
            } catch (SendBirdException e) {
                error = e;
            }
            final List<BaseMessage> list = error == null ? result : null;
            final SendBirdException failure = error;
            SendBird.post(() -> {
                if (handler != null) handler.onResult(list, failure);
            });
        });
    }

    private String messagesPath() {
        return "chat/channels/" + ChatServer.encode(url) + "/messages";
    }

    /** The service's name of a message type; null for all. */
    private static String typeOf(MessageTypeFilter type) {
        if (type == null) return null;
        switch (type) {
            case USER: return "MESG";
            case FILE: return "FILE";
            case ADMIN: return "ADMM";
            default: return null;
        }
    }
}
