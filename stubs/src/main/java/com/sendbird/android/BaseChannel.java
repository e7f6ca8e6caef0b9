// Stand-in for com.sendbird.android.BaseChannel (Sendbird chat SDK, not served by any registry): a channel's messages, kept in memory, with sending and paging by timestamp.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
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
    /** Sent messages, oldest first; createdAt grows strictly along the list. */
    private final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the pending copy of the message at once (id 0, the current time, a new requestId);
     * the handler gets the sent copy afterwards, on the main thread, with the channel's id and
     * time and the same requestId. targetLanguages (translation) is not supported and ignored.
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
        UserMessage sent;
        synchronized (messages) {
            sent = new UserMessage(SendBird.nextMessageId(), url, customType, nextCreatedAt(), data,
                    message, sender, requestId);
            messages.add(sent);
        }
        final UserMessage result = sent;
        SendBird.post(() -> {
            if (handler != null) handler.onSent(result, null);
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
        List<BaseMessage> result = new ArrayList<>();
        SendBirdException error = SendBird.getCurrentUser() == null ? SendBird.notConnected() : null;
        if (error == null) {
            synchronized (messages) {
                for (int i = messages.size() - 1; i >= 0 && result.size() < prevResultSize; i--) {
                    BaseMessage m = messages.get(i);
                    boolean before = isInclusive ? m.getCreatedAt() <= ts : m.getCreatedAt() < ts;
                    if (before && matches(m, messageType, customType)) result.add(m);
                }
            }
            // Collected newest first; the default order is oldest first.
            if (!reverse) Collections.reverse(result);
        }
        deliver(handler, error == null ? result : null, error);
    }

    /**
     * Up to nextResultSize messages sent after ts (at ts too when isInclusive), the ones closest to
     * ts; oldest first, or newest first when reverse.
     */
    public void getNextMessagesByTimestamp(long ts, boolean isInclusive, int nextResultSize, boolean reverse,
                                           MessageTypeFilter messageType, String customType,
                                           GetMessagesHandler handler) {
        List<BaseMessage> result = new ArrayList<>();
        SendBirdException error = SendBird.getCurrentUser() == null ? SendBird.notConnected() : null;
        if (error == null) {
            synchronized (messages) {
                for (BaseMessage m : messages) {
                    if (result.size() >= nextResultSize) break;
                    boolean after = isInclusive ? m.getCreatedAt() >= ts : m.getCreatedAt() > ts;
                    if (after && matches(m, messageType, customType)) result.add(m);
                }
            }
            if (reverse) Collections.reverse(result);
        }
        deliver(handler, error == null ? result : null, error);
    }

    private static void deliver(GetMessagesHandler handler, List<BaseMessage> list, SendBirdException e) {
        SendBird.post(() -> {
            if (handler != null) handler.onResult(list, e);
        });
    }

    private static boolean matches(BaseMessage m, MessageTypeFilter type, String customType) {
        if (customType != null && !customType.equals(m.getCustomType())) return false;
        if (type == null || type == MessageTypeFilter.ALL) return true;
        switch (type) {
            case USER: return m instanceof UserMessage;
            case FILE: return m instanceof FileMessage;
            case ADMIN: return m instanceof AdminMessage;
            default: return true;
        }
    }

    /** The current time, or 1 ms past the newest message, so no two messages share a time. */
    private long nextCreatedAt() {
        long now = System.currentTimeMillis();
        if (messages.isEmpty()) return now;
        return Math.max(now, messages.get(messages.size() - 1).getCreatedAt() + 1);
    }
}
