// Stand-in for the fm.websync.chat leave failure args.
package fm.websync.chat;

import fm.websync.BaseFailureArgs;

public class LeaveFailureArgs extends BaseFailureArgs {
	private final String _channel;

	public LeaveFailureArgs(String channel, Exception exception) {
		_channel = channel;
		setException(exception);
	}

	public String getChannel() {
		return _channel;
	}
}
