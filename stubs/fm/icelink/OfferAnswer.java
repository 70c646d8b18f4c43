// Stand-in for the fm.icelink session description: an offer or an answer, as JSON.
package fm.icelink;

import com.google.gson.Gson;

public class OfferAnswer {
	private boolean isOffer;
	private String sdpMessage;

	OfferAnswer(boolean isOffer, String sdpMessage) {
		this.isOffer = isOffer;
		this.sdpMessage = sdpMessage;
	}

	public boolean getIsOffer() {
		return isOffer;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}

	public static OfferAnswer fromJson(String json) {
		return new Gson().fromJson(json, OfferAnswer.class);
	}
}
