// Stand-in for the fm.websync.chat user leave args: a user that left a channel that this client is on.
package fm.websync.chat;

import fm.websync.BaseSuccessArgs;
import fm.websync.Client;

public class UserLeaveArgs extends BaseSuccessArgs {
	private final String _channel;
	private final Client _unsubscribedClient;

	public UserLeaveArgs(String channel, Client unsubscribedClient) {
		_channel = channel;
		_unsubscribedClient = unsubscribedClient;
	}

	public String getChannel() {
		return _channel;
	}

	public ChatUser getLeftUser() {
		return new ChatUser(_unsubscribedClient);
	}
}
