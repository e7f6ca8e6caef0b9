// Stand-in for com.sendbird.android.AdminMessage (Sendbird chat SDK, not served by any registry): a text message from the service, without a sender.
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    private final String message;

    AdminMessage(long messageId, String channelUrl, String customType, long createdAt, String data, String message) {
        super(messageId, channelUrl, customType, createdAt, data);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
