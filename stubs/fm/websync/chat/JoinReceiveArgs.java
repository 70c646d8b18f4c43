// Stand-in for the fm.websync.chat receive args: a message with its tag and the client that published it.
package fm.websync.chat;

import fm.websync.BaseReceiveArgs;
import fm.websync.Client;

public class JoinReceiveArgs extends BaseReceiveArgs {
	private final String _tag;
	private final Client _publishingClient;

	public JoinReceiveArgs(String channel, String dataJson, String tag, Client publishingClient) {
		super(channel, dataJson, null, "in-process", 0);
		_tag = tag;
		_publishingClient = publishingClient;
	}

	public String getTag() {
		return _tag;
	}

	public Client getPublishingClient() {
		return _publishingClient;
	}

	public ChatUser getPublishingUser() {
		return new ChatUser(_publishingClient);
	}
}
