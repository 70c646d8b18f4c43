package fm.icelink.websync;

import fm.websync.BaseFailureArgs;

public class LeaveConferenceFailureArgs extends BaseFailureArgs {

	/**
	 * This is set by code in this package. It holds the channel named in the leave request.
	 */
	String __conferenceChannel;
	/**
	 * The conference channel that failed to leave.
	 */
	public String getConferenceChannel()
	{
		return __conferenceChannel;
	}

}
