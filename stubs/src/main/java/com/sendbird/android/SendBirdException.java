// Stand-in for com.sendbird.android.SendBirdException (Sendbird chat SDK, not served by any registry): an error with the SDK's numeric code.
package com.sendbird.android;

public class SendBirdException extends Exception {
    /** The user is not connected: connect() has not succeeded yet. */
    static final int ERR_CONNECTION_REQUIRED = 800101;
    /** A call got an argument it cannot use (e.g. an empty user id or channel url). */
    static final int ERR_INVALID_PARAMETER = 800110;
    /** The chat service can't be reached. */
    static final int ERR_NETWORK = 800120;

    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
