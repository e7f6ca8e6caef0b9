// Stand-in for com.sendbird.android.User (Sendbird chat SDK, not served by any registry): a chat user, known by its id.
package com.sendbird.android;

public class User {
    private final String userId;

    User(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
