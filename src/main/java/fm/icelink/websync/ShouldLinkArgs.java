package fm.icelink.websync;

import fm.websync.BaseSuccessArgs;

public class ShouldLinkArgs extends BaseSuccessArgs {

	/**
	 * Package-private with no setter, so only this package sets it.
	 */
	PeerClient __joinedPeer;

    /**
     The peer that has joined the conference.
     */
	public PeerClient getJoinedPeer()
	{
		return __joinedPeer;
	}

}
