// Stand-in for the fm.websync.chat join failure args.
package fm.websync.chat;

import fm.websync.BaseFailureArgs;

public class JoinFailureArgs extends BaseFailureArgs {
	private final String _channel;

	public JoinFailureArgs(String channel, Exception exception) {
		_channel = channel;
		setException(exception);
	}

	public String getChannel() {
		return _channel;
	}

	/** The in-process server never reconnects, so no join is a rejoin. */
	public boolean getIsRejoin() {
		return false;
	}
}
