// Stand-in for the fm.icelink link event args base: the conference, and the peer of the link.
package fm.icelink;

public class BaseLinkArgs {
	private final Conference _conference;
	private final String _peerId;
	private final Object _peerState;

	BaseLinkArgs(Conference conference, String peerId, Object peerState) {
		_conference = conference;
		_peerId = peerId;
		_peerState = peerState;
	}

	public Conference getConference() {
		return _conference;
	}

	public String getPeerId() {
		return _peerId;
	}

	public Object getPeerState() {
		return _peerState;
	}
}
