// Stand-in for com.sendbird.android.BaseMessage (Sendbird chat SDK, not served by any registry): what every message of a channel carries.
package com.sendbird.android;

public abstract class BaseMessage {
    private final long messageId;
    private final String channelUrl;
    private final String customType;
    private final long createdAt;
    private final String data;

    BaseMessage(long messageId, String channelUrl, String customType, long createdAt, String data) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.customType = customType;
        this.createdAt = createdAt;
        this.data = data;
    }

    /** 0 while the message is pending, the id the channel gave it once it is sent. */
    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getCustomType() {
        return customType;
    }

    /** Milliseconds since the epoch. */
    public long getCreatedAt() {
        return createdAt;
    }

    /** The free-form data string sent with the message. */
    public String getData() {
        return data;
    }
}
