/*
 * Holds the per-conference state for one WebSync client: the client, the conference channel, the
 * conference, an events flag, and the join and leave callbacks. It builds instance channel names
 * by joining a fixed prefix, the conference channel and an instance id. It publishes offer/answer
 * and candidate JSON to another instance's channel, each with its own fixed tag. The client and
 * conference channel must be set before any instance-channel or publish call, because those calls
 * read both fields.
 */
package fm.icelink.websync;

import fm.SingleAction;
import fm.StringExtensions;
import fm.icelink.Candidate;
import fm.icelink.Conference;
import fm.icelink.OfferAnswer;
import fm.websync.Client;
import fm.websync.PublishArgs;

/**
 * Package-private, so only code in this package can create or read this state.
 */
class State
{ 

	private Client _client;
	public Client getClient()
	    {
	        return _client;
	    }
	    public void setClient(Client value)
	    {
	        _client = value;
	    }

    private String _conferenceChannel;
	public String getConferenceChannel()
	    {
	        return _conferenceChannel;
	    }
	    public void setConferenceChannel(String value)
	    {
	        _conferenceChannel = value;
	    }

    private Conference _conference;
	public Conference getConference()
	    {
	        return _conference;
	    }
	    public void setConference(Conference value)
	    {
	        _conference = value;
	    }

    private boolean _eventsAttached;
	public boolean getEventsAttached()
	    {
	        return _eventsAttached;
	    }
	    public void setEventsAttached(boolean value)
	    {
	        _eventsAttached = value;
	    }

    /**
     * Constant string, the same for every instance; nothing in this class reads it.
     */
    public static String getConferenceKey()
	    {
	        return "fm.icelink.websync.state";
	    }

    /**
     * publishOfferAnswer passes this tag to PublishArgs, so offer/answer messages are tagged
     * differently from candidate messages.
     */
    public static String getOfferAnswerTag()
	    {
	        return "fm.icelink.websync.offeranswer";
	    }

    /**
     * publishCandidate passes this tag to PublishArgs, so candidate messages are tagged
     * differently from offer/answer messages.
     */
    public static String getCandidateTag()
	    {
	        return "fm.icelink.websync.candidate";
	    }

    /**
     * Throws NullPointerException if no client has been set.
     */
    public String getInstanceId()
	    {
	        return getClient().getInstanceId().toString();
	    }

    /**
     * Plain concatenation with no separator before the conference channel; for example, "/room"
     * and "abc" give "/fm.icelink.websync.instance/room/abc".
     */
    private static String buildInstanceChannel(String conferenceChannel, String instanceId)
	    {
	        return StringExtensions.concat("/fm.icelink.websync.instance", conferenceChannel, "/", instanceId);
	    }

    /**
     * Builds this client's own channel from its own instance id, whereas the publish methods build
     * the channel from a given peer id.
     */
    public String getInstanceChannel()
	    {
	        return buildInstanceChannel(getConferenceChannel(), getInstanceId());
	    }

    private ShouldLinkCallback _joinShouldLink;
	public ShouldLinkCallback getJoinShouldLink()
	    {
	        return _joinShouldLink;
	    }
	    public void setJoinShouldLink(ShouldLinkCallback value)
	    {
	        _joinShouldLink = value;
	    }

    /**
     * This class only stores this callback and the other join and leave callbacks; nothing here
     * invokes them.
     */
    private SingleAction<JoinConferenceCompleteArgs> _onJoinComplete;
	public SingleAction<JoinConferenceCompleteArgs> getOnJoinComplete()
	    {
	        return _onJoinComplete;
	    }
	    public void setOnJoinComplete(SingleAction<JoinConferenceCompleteArgs> value)
	    {
	        _onJoinComplete = value;
	    }

    private SingleAction<JoinConferenceFailureArgs> _onJoinFailure;
	public SingleAction<JoinConferenceFailureArgs> getOnJoinFailure()
	    {
	        return _onJoinFailure;
	    }
	    public void setOnJoinFailure(SingleAction<JoinConferenceFailureArgs> value)
	    {
	        _onJoinFailure = value;
	    }

    private SingleAction<JoinConferenceReceiveArgs> _onJoinReceive;
	public SingleAction<JoinConferenceReceiveArgs> getOnJoinReceive()
	    {
	        return _onJoinReceive;
	    }
	    public void setOnJoinReceive(SingleAction<JoinConferenceReceiveArgs> value)
	    {
	        _onJoinReceive = value;
	    }

    private SingleAction<JoinConferenceSuccessArgs> _onJoinSuccess;
	public SingleAction<JoinConferenceSuccessArgs> getOnJoinSuccess()
	    {
	        return _onJoinSuccess;
	    }
	    public void setOnJoinSuccess(SingleAction<JoinConferenceSuccessArgs> value)
	    {
	        _onJoinSuccess = value;
	    }

    private SingleAction<LeaveConferenceCompleteArgs> _onLeaveComplete;
	public SingleAction<LeaveConferenceCompleteArgs> getOnLeaveComplete()
	    {
	        return _onLeaveComplete;
	    }
	    public void setOnLeaveComplete(SingleAction<LeaveConferenceCompleteArgs> value)
	    {
	        _onLeaveComplete = value;
	    }

    private SingleAction<LeaveConferenceFailureArgs> _onLeaveFailure;
	public SingleAction<LeaveConferenceFailureArgs> getOnLeaveFailure()
	    {
	        return _onLeaveFailure;
	    }
	    public void setOnLeaveFailure(SingleAction<LeaveConferenceFailureArgs> value)
	    {
	        _onLeaveFailure = value;
	    }

    private SingleAction<LeaveConferenceSuccessArgs> _onLeaveSuccess;
	public SingleAction<LeaveConferenceSuccessArgs> getOnLeaveSuccess()
	    {
	        return _onLeaveSuccess;
	    }
	    public void setOnLeaveSuccess(SingleAction<LeaveConferenceSuccessArgs> value)
	    {
	        _onLeaveSuccess = value;
	    }
	    
	    /**
	     * Sends to the channel of the given instance, not this one. Any exception from toJson or
	     * publish reaches the caller.
	     */
	    public void publishOfferAnswer(String instanceId, OfferAnswer offerAnswer) throws Exception
	    {
	        String channel = buildInstanceChannel(getConferenceChannel(), instanceId);
	        getClient().publish(new PublishArgs(channel, offerAnswer.toJson(), getOfferAnswerTag()));
	    }

	    /**
	     * Same channel rule as publishOfferAnswer; only the payload and the tag differ.
	     */
	    public void publishCandidate(String instanceId, Candidate candidate) throws Exception
	    {
	        String channel = buildInstanceChannel(getConferenceChannel(), instanceId);
	        getClient().publish(new PublishArgs(channel, candidate.toJson(), getCandidateTag()));
	    }

	    /**
	     * Leaves every field null or false, so the setters must run before the methods that use
	     * the client.
	     */
	    public State()
	    {
	    }
}
