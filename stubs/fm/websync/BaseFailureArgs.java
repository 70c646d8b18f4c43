// Stand-in for the fm.websync failure args base: the exception, and whether to send the request again.
package fm.websync;

public class BaseFailureArgs extends BaseOutputArgs {
	private Exception _exception;
	private boolean _retry;

	public Exception getException() {
		return _exception;
	}

	public void setException(Exception value) {
		_exception = value;
	}

	public boolean getRetry() {
		return _retry;
	}

	public void setRetry(boolean value) {
		_retry = value;
	}
}
