package fm.icelink.websync;

import fm.websync.BaseFailureArgs;

public class JoinConferenceFailureArgs extends BaseFailureArgs {

	/**
	 * This is set by code in this package. It holds the channel that was requested, even one the
	 * server refused.
	 */
	String __conferenceChannel;
	/**
	 * The conference channel that failed to join.
	 */
	public String getConferenceChannel()
	{
		return __conferenceChannel;
	}

	boolean __isRejoin;
	/**
	 * Whether or not the conference is a rejoin of a previous instance of joining the conference.
	 */
	public boolean getIsRejoin()
	{
		return __isRejoin;
	}

}
