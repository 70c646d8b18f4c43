// Stand-in for the fm.websync.chat user: the id and nickname that a join bound to a client.
package fm.websync.chat;

import fm.websync.Client;
import fm.websync.Record;

public class ChatUser {
	public static final String USER_ID = "fm.websync.chat.userId";
	public static final String USER_NICKNAME = "fm.websync.chat.userNickname";

	private final String _userId;
	private final String _userNickname;

	/** The user that the client's bound records name. */
	public ChatUser(Client client) {
		_userId = value(client.getBoundRecords().get(USER_ID));
		_userNickname = value(client.getBoundRecords().get(USER_NICKNAME));
	}

	private static String value(Record record) {
		return record == null ? null : record.getValue();
	}

	public String getUserId() {
		return _userId;
	}

	public String getUserNickname() {
		return _userNickname;
	}
}
