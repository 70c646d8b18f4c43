// Stand-in for the fm.websync client: an instance id, bound records, and requests that go to the
// in-process Server of its request URL.
package fm.websync;

import java.util.HashMap;
import java.util.UUID;

import fm.Dynamic;
import fm.SingleAction;

public class Client extends Dynamic {
	private final String _requestUrl;
	private final UUID _instanceId = UUID.randomUUID();
	private final HashMap<String, Record> _boundRecords = new HashMap<>();
	private SingleAction<Exception> _onUnhandledException;

	public Client(String requestUrl) {
		_requestUrl = requestUrl;
	}

	public UUID getInstanceId() {
		return _instanceId;
	}

	public HashMap<String, Record> getBoundRecords() {
		return _boundRecords;
	}

	/** The server that a request goes to: that of the args' request URL, else the client's. */
	public Server getServer(BaseInputArgs args) {
		return Server.get(args.getRequestUrl() != null ? args.getRequestUrl() : _requestUrl);
	}

	public Client publish(PublishArgs args) {
		getServer(args).publish(this, args);
		return this;
	}

	public void setOnUnhandledException(SingleAction<Exception> value) {
		_onUnhandledException = value;
	}

	/** Gives the exception to the handler set on this client; returns whether there was one. */
	public boolean raiseUnhandledException(Exception ex) {
		if (_onUnhandledException == null) {
			return false;
		}
		_onUnhandledException.invoke(ex);
		return true;
	}
}
