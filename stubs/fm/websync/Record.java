// Stand-in for the fm.websync record: a value bound to a client and seen by its peers.
package fm.websync;

public class Record {
	private final String _value;

	public Record(String value) {
		_value = value;
	}

	public String getValue() {
		return _value;
	}

	public String toString() {
		return _value;
	}
}
