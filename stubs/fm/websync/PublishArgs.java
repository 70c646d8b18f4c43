// Stand-in for the fm.websync publish args: JSON data for a channel, with a tag.
package fm.websync;

public class PublishArgs extends BaseInputArgs {
	private final String _channel;
	private final String _dataJson;
	private final String _tag;

	public PublishArgs(String channel, String dataJson, String tag) {
		_channel = channel;
		_dataJson = dataJson;
		_tag = tag;
	}

	public String getChannel() {
		return _channel;
	}

	public String getDataJson() {
		return _dataJson;
	}

	public String getTag() {
		return _tag;
	}
}
