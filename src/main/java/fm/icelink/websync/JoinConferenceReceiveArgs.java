/*
 * Receive args for a joined conference: the base message fields plus the publishing peer, which
 * only this package can set, since the field has no setter.
 */
package fm.icelink.websync;

import fm.websync.BaseReceiveArgs;

public class JoinConferenceReceiveArgs extends BaseReceiveArgs {

	public JoinConferenceReceiveArgs(String channel, String dataJson, byte[] dataBytes, String connectionType, int reconnectAfter)
	{
		super(channel, dataJson, dataBytes, connectionType, reconnectAfter);
	}

	PeerClient __publishingPeer;
	/**
	 * The peer that published the message.
	 */
	public PeerClient getPublishingPeer()
	{
		return __publishingPeer;
	}

}
