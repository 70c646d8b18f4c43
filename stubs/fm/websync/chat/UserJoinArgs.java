// Stand-in for the fm.websync.chat user join args: a user that joined a channel that this client is on.
package fm.websync.chat;

import fm.websync.BaseSuccessArgs;
import fm.websync.Client;

public class UserJoinArgs extends BaseSuccessArgs {
	private final String _channel;
	private final Client _subscribedClient;

	public UserJoinArgs(String channel, Client subscribedClient) {
		_channel = channel;
		_subscribedClient = subscribedClient;
	}

	public String getChannel() {
		return _channel;
	}

	/** The client that joined. */
	public Client getSubscribedClient() {
		return _subscribedClient;
	}

	public ChatUser getJoinedUser() {
		return new ChatUser(_subscribedClient);
	}
}
