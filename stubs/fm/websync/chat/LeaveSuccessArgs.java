// Stand-in for the fm.websync.chat leave success args.
package fm.websync.chat;

import fm.websync.BaseSuccessArgs;

public class LeaveSuccessArgs extends BaseSuccessArgs {
	private final String _channel;

	public LeaveSuccessArgs(String channel) {
		_channel = channel;
	}

	public String getChannel() {
		return _channel;
	}
}
