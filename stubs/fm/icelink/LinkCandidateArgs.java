// Stand-in for the fm.icelink event args of a candidate that a link gathered for its peer.
package fm.icelink;

public class LinkCandidateArgs extends BaseLinkArgs {
	private final Candidate _candidate;

	LinkCandidateArgs(Conference conference, String peerId, Object peerState, Candidate candidate) {
		super(conference, peerId, peerState);
		_candidate = candidate;
	}

	public Candidate getCandidate() {
		return _candidate;
	}
}
