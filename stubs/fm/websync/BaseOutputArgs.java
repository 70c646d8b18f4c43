// Stand-in for the fm.websync output args base: the client that the event is for and when it came.
package fm.websync;

import java.util.Date;

public class BaseOutputArgs extends Extensible {
	private Client _client;
	private Date _timestamp;

	public Client getClient() {
		return _client;
	}

	public void setClient(Client value) {
		_client = value;
	}

	public Date getTimestamp() {
		return _timestamp;
	}

	public void setTimestamp(Date value) {
		_timestamp = value;
	}
}
