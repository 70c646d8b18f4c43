package fm.icelink.websync;

import fm.SingleAction;
import fm.icelink.Conference;
import fm.websync.BaseInputArgs;

/**
 * Represents WebSync join conference arguments.
 */
public class JoinConferenceArgs extends BaseInputArgs {
    
	/**
	 * Plain holder for join options. No validation is done here; joinConference rejects a null or
	 * empty channel and a null conference.
	 */
	private Conference _conference;
	private String _conferenceChannel;
	private SingleAction<JoinConferenceCompleteArgs> _onComplete;
	private SingleAction<JoinConferenceFailureArgs> _onFailure;
	private SingleAction<JoinConferenceReceiveArgs> _onReceive;
	private SingleAction<JoinConferenceSuccessArgs> _onSuccess;
	/**
	 * Package-private, and not read by joinConference.
	 */
	private boolean _rejoin;
	private ShouldLinkCallback _shouldLink;

    /**
	 * Gets the IceLink conference to link over WebSync.
	 */
	public Conference getConference() {
		return _conference;
	}

	/**
	 * Gets the WebSync conference channel.
	 */
	public String getConferenceChannel() {
		return _conferenceChannel;
	}

	/**
	 * Gets the on complete event.
	 */
	public SingleAction<JoinConferenceCompleteArgs> getOnComplete() {
		return _onComplete;
	}

	/**
	 * Gets the on failure event.
	 */
	public SingleAction<JoinConferenceFailureArgs> getOnFailure() {
		return _onFailure;
	}

	/**
	 * Gets the on receive event.
	 */
	public SingleAction<JoinConferenceReceiveArgs> getOnReceive() {
		return _onReceive;
	}

	/**
	 * Gets the on success event.
	 */
	public SingleAction<JoinConferenceSuccessArgs> getOnSuccess() {
		return _onSuccess;
	}

	/**
	 * Gets whether the join represents an existing conference being re-joined.
	 */
	boolean getRejoin() {
		return _rejoin;
	}

	/**
	 * Gets the should link callback.
	 */
	public ShouldLinkCallback getShouldLink() {
		return _shouldLink;
	}

    /**
     * Creates a new instance of an {@link JoinConferenceArgs} object.
     */
    public JoinConferenceArgs(String conferenceChannel, Conference conference) {
        setConferenceChannel(conferenceChannel);
        setConference(conference);
    }
    
	/**
	 * Sets the IceLink conference to link over WebSync.
	 */
	public void setConference(Conference value) {
		_conference = value;
	}

	/**
	 * Sets the WebSync conference channel.
	 */
	public void setConferenceChannel(String value) {
		_conferenceChannel = value;
	}

	/**
	 * Sets the on complete event.
	 */
	public void setOnComplete(SingleAction<JoinConferenceCompleteArgs> value) {
		_onComplete = value;
	}

	/**
	 * Sets the on failure event.
	 */
	public void setOnFailure(SingleAction<JoinConferenceFailureArgs> value) {
		_onFailure = value;
	}

	/**
	 * Sets the on receive event.
	 */
	public void setOnReceive(SingleAction<JoinConferenceReceiveArgs> value) {
		_onReceive = value;
	}

	/**
	 * Sets the on success event.
	 */
	public void setOnSuccess(SingleAction<JoinConferenceSuccessArgs> value) {
		_onSuccess = value;
	}

	/**
	 * Sets whether the join represents an existing conference being re-joined.
	 */
	void setRejoin(boolean value) {
		_rejoin = value;
	}

	/**
	 * Sets the should link callback.
	 */
	public void setShouldLink(ShouldLinkCallback value) {
		_shouldLink = value;
	}

}
