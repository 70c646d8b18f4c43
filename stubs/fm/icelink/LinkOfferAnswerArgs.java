// Stand-in for the fm.icelink event args of an offer/answer that a link made for its peer.
package fm.icelink;

public class LinkOfferAnswerArgs extends BaseLinkArgs {
	private final OfferAnswer _offerAnswer;

	LinkOfferAnswerArgs(Conference conference, String peerId, Object peerState, OfferAnswer offerAnswer) {
		super(conference, peerId, peerState);
		_offerAnswer = offerAnswer;
	}

	public OfferAnswer getOfferAnswer() {
		return _offerAnswer;
	}
}
