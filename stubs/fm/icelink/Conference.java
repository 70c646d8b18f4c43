// Stand-in for the fm.icelink conference, the peer-connection engine: no media and no network, only
// one link for each peer id, which is linked once it holds the peer's offer/answer and a candidate.
package fm.icelink;

import java.util.ArrayList;
import java.util.HashMap;

import fm.Dynamic;
import fm.SingleAction;

public class Conference extends Dynamic {
	private static class Link {
		OfferAnswer remoteOfferAnswer;
		Candidate remoteCandidate;
	}

	private final String _name;
	private final HashMap<String, Link> _links = new HashMap<>();
	private final ArrayList<SingleAction<LinkOfferAnswerArgs>> _onLinkOfferAnswer = new ArrayList<>();
	private final ArrayList<SingleAction<LinkCandidateArgs>> _onLinkCandidate = new ArrayList<>();

	/** The name goes into the offers, answers and candidates that this conference makes. */
	public Conference(String name) {
		_name = name;
	}

	public void addOnLinkOfferAnswer(SingleAction<LinkOfferAnswerArgs> value) {
		_onLinkOfferAnswer.add(value);
	}

	public void removeOnLinkOfferAnswer(SingleAction<LinkOfferAnswerArgs> value) {
		_onLinkOfferAnswer.remove(value);
	}

	public void addOnLinkCandidate(SingleAction<LinkCandidateArgs> value) {
		_onLinkCandidate.add(value);
	}

	public void removeOnLinkCandidate(SingleAction<LinkCandidateArgs> value) {
		_onLinkCandidate.remove(value);
	}

	/** Makes the link to the peer and raises an offer, then a candidate, for it. */
	public void link(String peerId, Object peerState) {
		_links.computeIfAbsent(peerId, id -> new Link());
		raise(peerId, peerState, true);
	}

	/** Keeps the peer's offer or answer; an offer makes the link if there is none and is answered. */
	public void receiveOfferAnswer(OfferAnswer offerAnswer, String peerId, Object peerState) {
		Link link = offerAnswer.getIsOffer() ? _links.computeIfAbsent(peerId, id -> new Link()) : _links.get(peerId);
		if (link != null) {
			link.remoteOfferAnswer = offerAnswer;
			if (offerAnswer.getIsOffer()) {
				raise(peerId, peerState, false);
			}
		}
	}

	public void receiveCandidate(Candidate candidate, String peerId) {
		Link link = _links.get(peerId);
		if (link != null) {
			link.remoteCandidate = candidate;
		}
	}

	public boolean isLinked(String peerId) {
		Link link = _links.get(peerId);
		return link != null && link.remoteOfferAnswer != null && link.remoteCandidate != null;
	}

	public void unlink(String peerId, String reason) {
		_links.remove(peerId);
	}

	public void unlinkAll(String reason) {
		_links.clear();
	}

	private void raise(String peerId, Object peerState, boolean offer) {
		OfferAnswer offerAnswer = new OfferAnswer(offer, (offer ? "offer" : "answer") + " from " + _name);
		for (SingleAction<LinkOfferAnswerArgs> handler : new ArrayList<>(_onLinkOfferAnswer)) {
			handler.invoke(new LinkOfferAnswerArgs(this, peerId, peerState, offerAnswer));
		}
		Candidate candidate = new Candidate("candidate from " + _name);
		for (SingleAction<LinkCandidateArgs> handler : new ArrayList<>(_onLinkCandidate)) {
			handler.invoke(new LinkCandidateArgs(this, peerId, peerState, candidate));
		}
	}
}
