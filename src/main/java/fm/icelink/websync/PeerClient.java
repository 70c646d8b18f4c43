package fm.icelink.websync;

import java.util.HashMap;

import fm.websync.Record;

/**
 * A remote peer of the conference: its instance id and the records bound to its client.
 */
public class PeerClient {

	private String _instanceId;
	public String getInstanceId()
	{
		return _instanceId;
	}

	/**
	 * This may be null when the link's peer state was not a HashMap.
	 */
	private HashMap<String, Record> _boundRecords;
	public HashMap<String, Record> getBoundRecords()
	{
		return _boundRecords;
	}

	public PeerClient(String instanceId, HashMap<String, Record> boundRecords)
	{
		_instanceId = instanceId;
		// This keeps the caller's map itself rather than a copy, so later changes to that map show
		// here.
		_boundRecords = boundRecords;
	}

}
