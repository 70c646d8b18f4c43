// Stand-in for the fm.websync input args base: a request URL that overrides the client's, and
// whether the request runs synchronously (the in-process server always does).
package fm.websync;

public class BaseInputArgs extends Extensible {
	private String _requestUrl;
	private boolean _synchronous;

	public String getRequestUrl() {
		return _requestUrl;
	}

	public void setRequestUrl(String value) {
		_requestUrl = value;
	}

	public boolean getSynchronous() {
		return _synchronous;
	}

	public void setSynchronous(boolean value) {
		_synchronous = value;
	}
}
