// Stand-in for com.sendbird.android.FileMessage (Sendbird chat SDK, not served by any registry): a message that points at a file by its url.
package com.sendbird.android;

public class FileMessage extends BaseMessage {
    private final String url;
    private final String type;
    private final String requestId;

    FileMessage(long messageId, String channelUrl, String customType, long createdAt, String data,
                String url, String type, String requestId) {
        super(messageId, channelUrl, customType, createdAt, data);
        this.url = url;
        this.type = type;
        this.requestId = requestId;
    }

    public String getUrl() {
        return url;
    }

    /** The file's MIME type. */
    public String getType() {
        return type;
    }

    public String getRequestId() {
        return requestId;
    }
}
