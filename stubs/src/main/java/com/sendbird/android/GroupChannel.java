// Stand-in for com.sendbird.android.GroupChannel (Sendbird chat SDK, not served by any registry): a channel looked up by its url, made in memory on first use.
package com.sendbird.android;

import java.util.HashMap;
import java.util.Map;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    private static final Map<String, GroupChannel> CHANNELS = new HashMap<>();

    GroupChannel(String url) {
        super(url);
    }

    /**
     * Hands the channel with this url to the handler on the main thread; needs a connection and a
     * non-empty url. The same url always gives the same channel while the process lives.
     */
    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        if (SendBird.getCurrentUser() == null) {
            error = SendBird.notConnected();
        } else if (channelUrl == null || channelUrl.isEmpty()) {
            error = new SendBirdException("Invalid channel url.", SendBirdException.ERR_INVALID_PARAMETER);
        } else {
            synchronized (CHANNELS) {
                channel = CHANNELS.get(channelUrl);
                if (channel == null) {
                    channel = new GroupChannel(channelUrl);
                    CHANNELS.put(channelUrl, channel);
                }
            }
        }
        final GroupChannel result = channel;
        final SendBirdException e = error;
        SendBird.post(() -> {
            if (handler != null) handler.onResult(result, e);
        });
    }
}
