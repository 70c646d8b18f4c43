// Stand-in for the fm.icelink ICE candidate, as JSON.
package fm.icelink;

import com.google.gson.Gson;

public class Candidate {
	private String sdpCandidateAttribute;

	Candidate(String sdpCandidateAttribute) {
		this.sdpCandidateAttribute = sdpCandidateAttribute;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}

	public static Candidate fromJson(String json) {
		return new Gson().fromJson(json, Candidate.class);
	}
}
