// Stand-in for the fm.websync receive args base: a message received on a channel.
package fm.websync;

public class BaseReceiveArgs extends BaseSuccessArgs {
	private final String _channel;
	private final String _dataJson;
	private final byte[] _dataBytes;
	private final String _connectionType;
	private final int _reconnectAfter;

	public BaseReceiveArgs(String channel, String dataJson, byte[] dataBytes, String connectionType, int reconnectAfter) {
		_channel = channel;
		_dataJson = dataJson;
		_dataBytes = dataBytes;
		_connectionType = connectionType;
		_reconnectAfter = reconnectAfter;
	}

	public String getChannel() {
		return _channel;
	}

	public String getDataJson() {
		return _dataJson;
	}

	public byte[] getDataBytes() {
		return _dataBytes;
	}

	public String getConnectionType() {
		return _connectionType;
	}

	public int getReconnectAfter() {
		return _reconnectAfter;
	}
}
