// Stand-in for the fm.websync.chat join success args.
package fm.websync.chat;

import fm.websync.BaseSuccessArgs;

public class JoinSuccessArgs extends BaseSuccessArgs {
	private final String _channel;

	public JoinSuccessArgs(String channel) {
		_channel = channel;
	}

	public String getChannel() {
		return _channel;
	}

	/** The in-process server never reconnects, so no join is a rejoin. */
	public boolean getIsRejoin() {
		return false;
	}
}
