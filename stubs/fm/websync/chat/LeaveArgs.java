// Stand-in for the fm.websync.chat leave args: the channels to leave, and handlers.
package fm.websync.chat;

import fm.SingleAction;
import fm.websync.BaseInputArgs;

public class LeaveArgs extends BaseInputArgs {
	private final String[] _channels;
	private SingleAction<LeaveSuccessArgs> _onSuccess;
	private SingleAction<LeaveFailureArgs> _onFailure;

	/** The in-process server does not use the tag of a leave. */
	public LeaveArgs(String[] channels, String tag) {
		_channels = channels;
	}

	public String[] getChannels() {
		return _channels;
	}

	public SingleAction<LeaveSuccessArgs> getOnSuccess() {
		return _onSuccess;
	}

	public void setOnSuccess(SingleAction<LeaveSuccessArgs> value) {
		_onSuccess = value;
	}

	public SingleAction<LeaveFailureArgs> getOnFailure() {
		return _onFailure;
	}

	public void setOnFailure(SingleAction<LeaveFailureArgs> value) {
		_onFailure = value;
	}
}
