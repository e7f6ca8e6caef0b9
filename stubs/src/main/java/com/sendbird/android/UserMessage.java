// Stand-in for com.sendbird.android.UserMessage (Sendbird chat SDK, not served by any registry): a text message sent by a user.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final String message;
    private final User sender;
    private final String requestId;

    UserMessage(long messageId, String channelUrl, String customType, long createdAt, String data,
                String message, User sender, String requestId) {
        super(messageId, channelUrl, customType, createdAt, data);
        this.message = message;
        this.sender = sender;
        this.requestId = requestId;
    }

    public String getMessage() {
        return message;
    }

    public User getSender() {
        return sender;
    }

    /** Made on the device when the message is sent; the pending and the sent copy share it. */
    public String getRequestId() {
        return requestId;
    }
}
