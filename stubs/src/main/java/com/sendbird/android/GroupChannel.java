// Stand-in for com.sendbird.android.GroupChannel (Sendbird chat SDK, not served by any registry): a channel of the chat service looked up by its url; once got, it is polled for new and changed messages.
package com.sendbird.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    /** The service's version the last poll saw. */
    private long version;
    /** The newest message id when the channel was got; older ones are not new to this client. */
    private final long lastMessageIdAtStart;
    /** Ids already handed out as new. */
    private final Set<Long> known = new HashSet<>();
    /** The request ids of the messages sent here. */
    private final Set<String> sentRequests = new HashSet<>();

    GroupChannel(String url, long version, long lastMessageIdAtStart) {
        super(url);
        this.version = version;
        this.lastMessageIdAtStart = lastMessageIdAtStart;
    }

    /**
     * Hands the channel with this url to the handler on the main thread; needs a connection, a
     * non-empty url and a channel of the signed-in user at the chat service.
     */
    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        if (SendBird.getCurrentUser() == null || channelUrl == null || channelUrl.isEmpty()) {
            SendBirdException error = SendBird.getCurrentUser() == null ? SendBird.notConnected()
                    : new SendBirdException("Invalid channel url.", SendBirdException.ERR_INVALID_PARAMETER);
            SendBird.post(() -> {
                if (handler != null) handler.onResult(null, error);
            });
            return;
        }
        SendBird.request(() -> {
            GroupChannel channel = null;
            SendBirdException error = null;
            try {
                JsonObject json = ChatServer.call("GET", "chat/channels/" + ChatServer.encode(channelUrl), SendBird.getAccessToken(), null)
                        .getAsJsonObject();
                channel = new GroupChannel(channelUrl, json.get("version").getAsLong(), json.get("lastMessageId").getAsLong());
                SendBird.poll(channel);
            } catch (SendBirdException e) {
                error = e;
            }
            final GroupChannel result = channel;
            final SendBirdException failure = error;
            SendBird.post(() -> {
                if (handler != null) handler.onResult(result, failure);
            });
        });
    }

    /** Marks a message this client sends, so a poll does not hand it out as received. */
    @Override
    synchronized void sending(String requestId) {
        sentRequests.add(requestId);
    }

    /**
     * Asks the service what came or changed since the last poll: a message newer than the channel's
     * start and not seen before is received, any other is updated. Errors wait for the next poll.
     */
    void poll() {
        try {
            long since;
            synchronized (this) {
                since = version;
            }
            JsonObject changes = ChatServer.call("GET", "chat/channels/" + ChatServer.encode(getUrl()) + "/changes?version=" + since,
                    SendBird.getAccessToken(), null).getAsJsonObject();
            for (JsonElement element : changes.getAsJsonArray("messages")) {
                BaseMessage message = ChatServer.message(element.getAsJsonObject());
                boolean isNew;
                synchronized (this) {
                    // A message sent here comes back in the poll; it is no news.
                    if (message instanceof UserMessage && sentRequests.contains(((UserMessage) message).getRequestId())) continue;
                    isNew = message.getMessageId() > lastMessageIdAtStart && known.add(message.getMessageId());
                }
                SendBird.deliver(this, message, isNew);
            }
            synchronized (this) {
                version = Math.max(version, changes.get("version").getAsLong());
            }
        } catch (SendBirdException | RuntimeException e) {
            // The service is away or answered oddly: the next poll tries again.
        }
    }
}
