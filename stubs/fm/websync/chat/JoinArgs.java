// Stand-in for the fm.websync.chat join args: the channels to join, the user to bind, and handlers.
package fm.websync.chat;

import fm.SingleAction;
import fm.websync.BaseInputArgs;

/**
 * Carries a join request: the channel array given to the constructor, kept as passed, plus a user
 * id, nickname and five handlers that are each set separately.
 */
public class JoinArgs extends BaseInputArgs {
	private final String[] _channels;
	private String _userId;
	private String _userNickname;
	private SingleAction<JoinSuccessArgs> _onSuccess;
	private SingleAction<JoinFailureArgs> _onFailure;
	private SingleAction<JoinReceiveArgs> _onReceive;
	private SingleAction<UserJoinArgs> _onUserJoin;
	private SingleAction<UserLeaveArgs> _onUserLeave;

	/** The in-process server does not use the tag of a join. */
	public JoinArgs(String[] channels, String tag) {
		_channels = channels;
	}

	public String[] getChannels() {
		return _channels;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String value) {
		_userId = value;
	}

	public String getUserNickname() {
		return _userNickname;
	}

	public void setUserNickname(String value) {
		_userNickname = value;
	}

	public SingleAction<JoinSuccessArgs> getOnSuccess() {
		return _onSuccess;
	}

	public void setOnSuccess(SingleAction<JoinSuccessArgs> value) {
		_onSuccess = value;
	}

	public SingleAction<JoinFailureArgs> getOnFailure() {
		return _onFailure;
	}

	public void setOnFailure(SingleAction<JoinFailureArgs> value) {
		_onFailure = value;
	}

	public SingleAction<JoinReceiveArgs> getOnReceive() {
		return _onReceive;
	}

	public void setOnReceive(SingleAction<JoinReceiveArgs> value) {
		_onReceive = value;
	}

	public SingleAction<UserJoinArgs> getOnUserJoin() {
		return _onUserJoin;
	}

	public void setOnUserJoin(SingleAction<UserJoinArgs> value) {
		_onUserJoin = value;
	}

	public SingleAction<UserLeaveArgs> getOnUserLeave() {
		return _onUserLeave;
	}

	public void setOnUserLeave(SingleAction<UserLeaveArgs> value) {
		_onUserLeave = value;
	}
}
