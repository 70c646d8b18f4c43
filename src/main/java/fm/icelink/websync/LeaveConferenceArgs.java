package fm.icelink.websync;

import fm.SingleAction;
import fm.websync.BaseInputArgs;

/**
 * Input for leaving a conference: the channel to leave plus optional success, failure and complete
 * callbacks.
 */
public class LeaveConferenceArgs extends BaseInputArgs {

	private String _conferenceChannel;
	public String getConferenceChannel()
	{
		return _conferenceChannel;
	}
	
	private SingleAction<LeaveConferenceCompleteArgs> _onComplete;
	public SingleAction<LeaveConferenceCompleteArgs> getOnComplete()
	{
		return _onComplete;
	}
	
	private SingleAction<LeaveConferenceFailureArgs> _onFailure;
	public SingleAction<LeaveConferenceFailureArgs> getOnFailure()
	{
		return _onFailure;
	}
	
	private SingleAction<LeaveConferenceSuccessArgs> _onSuccess;
	public SingleAction<LeaveConferenceSuccessArgs> getOnSuccess()
	{
		return _onSuccess;
	}
	
	/**
	 * Only the channel is required up front; each callback stays null unless its setter is called.
	 */
	public LeaveConferenceArgs(String conferenceChannel)
	{
		setConferenceChannel(conferenceChannel);
	}

    /**
     The conference channel to leave.
     */
	public void setConferenceChannel(String value)
	{
		_conferenceChannel = value;
	}
	
    /**
     The method that will be called when the operation leaves the conference or fails.
     */
	public void setOnComplete(SingleAction<LeaveConferenceCompleteArgs> value)
	{
		_onComplete = value;
	}
	
    /**
     The method that will be called when the operation fails.
     */
	public void setOnFailure(SingleAction<LeaveConferenceFailureArgs> value)
	{
		_onFailure = value;
	}
	
    /**
     The method that will be called when the operation successfully leaves the conference.
     */
	public void setOnSuccess(SingleAction<LeaveConferenceSuccessArgs> value)
	{
		_onSuccess = value;
	}

}
